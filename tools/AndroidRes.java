// Android steps of the Maven build, run by exec-maven-plugin as `java tools/AndroidRes.java MODE ...`
// (JDK 11+ single-file launch: no compile step, no dependency besides the JDK and Debian's aapt).
//
// MODE unpack --from DIR --to DIR --classes DIR [--exclude-from DIR]
//   Unzips every *.aar under --from (maven-dependency-plugin cannot: "No such archiver: 'aar'") into
//   --to/<same relative path>/ and extracts its classes.jar + libs/*.jar into --classes
//   (target/classes or target/test-classes, so kotlinc, javac and surefire all see them).
//   --exclude-from: skip AARs that also exist there (test run: only test-only AARs).
//
// MODE aapt --aapt aapt --framework framework-res.apk --manifest AndroidManifest.xml --res APP_RES
//           --aars DIR --gen DIR --apk FILE --work DIR [--min-sdk N] [--target-sdk N]
//           [--assets DIR] [--extra-packages a:b] [--max-api 29] [--new-android-attrs lStar] [--no-sanitize x] [--no-placeholders x] [--raw a,b]
//   1. sanitize (in place, in the unpacked copies) AAPT2-era library resources for aapt v1 + API-29
//      framework-res:  <id name=".."/> -> <item type="id" ../>;  <macro> definitions inlined and removed;
//      format=".." dropped from <attr name="android:X" ../>;  <dimen>30%</dimen> -> <item type="dimen"
//      format="fraction">;  "@id/" -> "@+id/" in non-values XML (aapt v1 has no forward refs);
//      res dirs with -vNN, NN > 29, deleted;  android:lStar removed from styleables/styles and renamed
//      to app:lStar in XML files.
//   2. aapt package ONCE over app res + every AAR res (leftmost -S wins): -F resources APK for
//      Robolectric (android_resource_apk), -J R.java of the app package, R.txt of the merged table.
//   3. placeholders: symbols listed in some AAR's R.txt but absent from the merged table (mostly
//      resources that only lived in dropped -v31 dirs) get dummy values and aapt runs again, so
//      library code finds its R fields (wrong value) instead of failing with NoSuchFieldError.
//   4. one R.java per library package, holding only the symbols of its R.txt with the merged ids
//      (what AGP does; --extra-packages would copy the whole table into every package).
//      A missing styleable index X_android_Y is aliased to X_Y (ColorStateListItem_android_lStar).
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AndroidRes {
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    List<Path> appRes = new ArrayList<>();
    String mode = args[0];
    for (int i = 1; i + 1 < args.length; i += 2) {
      if (args[i].equals("--res")) appRes.add(Paths.get(args[i + 1]));
      else o.put(args[i].substring(2), args[i + 1]);
    }
    if (mode.equals("unpack")) {
      unpack(Paths.get(o.get("from")), Paths.get(o.get("to")), Paths.get(o.get("classes")),
          o.containsKey("exclude-from") ? Paths.get(o.get("exclude-from")) : null);
      return;
    }
    Path aars = Paths.get(o.get("aars"));
    Path gen = Paths.get(o.get("gen"));
    Path apk = Paths.get(o.get("apk"));
    Path work = Paths.get(o.get("work"));
    Path manifest = Paths.get(o.get("manifest"));
    Files.createDirectories(gen);
    Files.createDirectories(work);
    Files.createDirectories(apk.toAbsolutePath().getParent());

    List<Path> libs;
    try (Stream<Path> s = Files.walk(aars)) {
      libs = s.filter(p -> p.getFileName().toString().equals("AndroidManifest.xml"))
          .map(Path::getParent).sorted().collect(Collectors.toList());
    }
    // Optional precedence hint: libs whose path contains one of these come first (leftmost -S wins).
    List<String> first = Arrays.asList(o.getOrDefault("first", "").split(","));
    libs.sort(Comparator.comparingInt((Path p) -> {
      for (int i = 0; i < first.size(); i++)
        if (!first.get(i).isEmpty() && p.toString().contains(first.get(i))) return i;
      return first.size();
    }));

    int maxApi = Integer.parseInt(o.getOrDefault("max-api", "29"));
    Set<String> newAndroidAttrs = new TreeSet<>(Arrays.asList(o.getOrDefault("new-android-attrs", "lStar").split(",")));
    List<Path> libRes = new ArrayList<>();
    // --raw a,b: leave libs whose path contains one of these unsanitized (to test plain aapt v1)
    List<String> raw = Arrays.asList(o.getOrDefault("raw", "\u0000").split(","));
    for (Path lib : libs)
      if (Files.isDirectory(lib.resolve("res")) && raw.stream().noneMatch(r -> lib.toString().contains(r)))
        libRes.add(lib.resolve("res"));
    if (!o.containsKey("no-sanitize")) sanitize(libRes, maxApi, newAndroidAttrs, work.resolve("macros.tsv"));
    String appPkg = pkgOf(manifest);
    List<String> cmd = new ArrayList<>(List.of(o.getOrDefault("aapt", "aapt"), "package", "-f",
        "--auto-add-overlay", "--no-version-vectors", "-m", "-J", gen.toString(),
        "-M", manifest.toString(), "-I", o.get("framework"), "-F", apk.toString(),
        "--output-text-symbols", work.toString()));
    if (o.containsKey("min-sdk")) cmd.addAll(List.of("--min-sdk-version", o.get("min-sdk")));
    if (o.containsKey("target-sdk")) cmd.addAll(List.of("--target-sdk-version", o.get("target-sdk")));
    for (Path r : appRes) if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
    // --assets DIR: packed into the apk (Robolectric reads assets from it)
    if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) cmd.addAll(List.of("-A", o.get("assets")));
    // --extra-packages a:b: more packages that get the app's whole R (aapt's own option)
    if (o.containsKey("extra-packages")) cmd.addAll(List.of("--extra-packages", o.get("extra-packages")));
    Map<String, List<Path>> rtxtByPkg = new TreeMap<>();
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) cmd.addAll(List.of("-S", res.toString()));
      Path rtxt = lib.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0)
        rtxtByPkg.computeIfAbsent(pkgOf(lib.resolve("AndroidManifest.xml")), k -> new ArrayList<>()).add(rtxt);
    }
    long t0 = System.nanoTime();
    runAapt(cmd);
    System.out.printf("[AndroidRes] aapt: %d libs, %.1fs%n", libs.size(), (System.nanoTime() - t0) / 1e9);
    // Symbols that library R.txt files name but the merged table lacks (mostly resources that
    // only exist in dropped -v30+ dirs, or in other versions of a dependency): declare
    // placeholders in a lowest-priority res dir and link again, so that library code gets a
    // resource (wrong value) instead of NoSuchFieldError. Styleables are not faked.
    if (!o.containsKey("no-placeholders")) {
      Map<String, Set<String>> have = new HashMap<>();
      for (String line : Files.readAllLines(work.resolve("R.txt"))) {
        String[] f = line.split(" ", 4);
        if (f.length >= 3) have.computeIfAbsent(f[1], k -> new HashSet<>()).add(f[2]);
      }
      Map<String, String> tpl = Map.of(
          "color", "<color name=\"%s\">#00000000</color>",
          "drawable", "<drawable name=\"%s\">#00000000</drawable>",
          "dimen", "<dimen name=\"%s\">0dp</dimen>",
          "bool", "<bool name=\"%s\">false</bool>",
          "integer", "<integer name=\"%s\">0</integer>",
          "string", "<string name=\"%s\"></string>",
          "id", "<item type=\"id\" name=\"%s\"/>",
          "attr", "<attr name=\"%s\" format=\"reference\"/>",
          "style", "<style name=\"%s\"/>");
      TreeSet<String> lines = new TreeSet<>();
      for (List<Path> rtxts : rtxtByPkg.values())
        for (Path rtxt : rtxts)
          for (String line : Files.readAllLines(rtxt)) {
            String[] f = line.split(" ", 4);
            if (f.length >= 3 && tpl.containsKey(f[1]) && !have.getOrDefault(f[1], Set.of()).contains(f[2]))
              lines.add(String.format(tpl.get(f[1]), f[2]));
          }
      if (!lines.isEmpty()) {
        Path ph = work.resolve("placeholder-res/values/placeholders.xml");
        Files.createDirectories(ph.getParent());
        Files.writeString(ph, "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n    "
            + String.join("\n    ", lines) + "\n</resources>\n");
        cmd.addAll(List.of("-S", work.resolve("placeholder-res").toString()));
        runAapt(cmd);
        System.out.printf("[AndroidRes] declared %d placeholder resources (%s) and linked again%n", lines.size(), ph);
      }
    }

    // merged table: type -> name -> value text
    Map<String, Map<String, String>> table = new HashMap<>();
    Map<String, String> kinds = new HashMap<>(); // "type/name" -> "int" | "int[]"
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length < 4) continue;
      table.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[3]);
      kinds.put(f[1] + "/" + f[2], f[0]);
    }
    int missing = 0;
    List<String> missingNames = new ArrayList<>();
    for (Map.Entry<String, List<Path>> e : rtxtByPkg.entrySet()) {
      String pkg = e.getKey();
      if (pkg.equals(appPkg)) continue;
      Map<String, Set<String>> want = new TreeMap<>();
      for (Path rtxt : e.getValue())
        for (String line : Files.readAllLines(rtxt)) {
          String[] f = line.split(" ", 4);
          if (f.length >= 3) want.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
        }
      StringBuilder sb = new StringBuilder("/* generated by tools/AndroidRes.java */\npackage ")
          .append(pkg).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> t : want.entrySet()) {
        Map<String, String> have = table.getOrDefault(t.getKey(), Map.of());
        sb.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String name : t.getValue()) {
          String v = have.get(name);
          String kind = kinds.get(t.getKey() + "/" + name);
          if (v == null && t.getKey().equals("styleable") && name.contains("_android_")) {
            // e.g. ColorStateListItem_android_lStar (attr dropped, unknown to API 29):
            // alias the app-namespace twin ColorStateListItem_lStar, which the sanitizer maps it to
            String twin = name.replace("_android_", "_");
            v = have.get(twin);
            kind = kinds.get("styleable/" + twin);
          }
          if (v == null) {
            missing++;
            if (missingNames.size() < 20) missingNames.add(pkg + ".R." + t.getKey() + "." + name);
            continue;
          }
          sb.append("    public static final ").append(kind).append(' ').append(name).append(" = ")
              .append(v).append(";\n");
        }
        sb.append("  }\n");
      }
      sb.append("}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
    }
    System.out.printf("[AndroidRes] R.java for %s + %d library packages; %d library symbols not in merged table %s%n",
        appPkg, rtxtByPkg.size(), missing, missingNames);
  }

  // ---- make AAPT2-era library resources digestible for aapt v1 + API-29 framework-res ----
  static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)(?:-|$)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"|(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:[^\"]+\")");

  static void sanitize(List<Path> resDirs, int maxApi, Set<String> newAndroidAttrs, Path macroCache) throws IOException {
    int droppedDirs = 0, files = 0;
    Map<String, String> macros = new HashMap<>();
    // macros seen in earlier runs (their definitions are already stripped from unchanged AARs)
    if (Files.exists(macroCache))
      for (String l : Files.readAllLines(macroCache)) {
        int tab = l.indexOf('\t');
        if (tab > 0) macros.put(l.substring(0, tab), l.substring(tab + 1));
      }
    List<Path> xmls = new ArrayList<>();
    for (Path res : resDirs) {
      try (Stream<Path> s = Files.list(res)) {
        for (Path d : s.collect(Collectors.toList())) {
          Matcher m = QUALIFIER_API.matcher(d.getFileName().toString());
          if (Files.isDirectory(d) && m.find() && Integer.parseInt(m.group(1)) > maxApi) {
            deleteTree(d);
            droppedDirs++;
          }
        }
      }
      try (Stream<Path> s = Files.walk(res)) {
        s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
      }
    }
    // pass 1: collect macros
    for (Path x : xmls)
      if (x.getParent().getFileName().toString().startsWith("values")) {
        String t = Files.readString(x);
        if (t.contains("<macro")) {
          Matcher m = MACRO.matcher(t);
          while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
      }
    // resolve macros that point to other macros
    for (int i = 0; i < 5; i++)
      for (Map.Entry<String, String> e : macros.entrySet()) {
        Matcher m = MACRO_REF.matcher(e.getValue());
        if (m.matches() && macros.containsKey(m.group(1))) e.setValue(macros.get(m.group(1)));
      }
    Files.write(macroCache, macros.entrySet().stream().map(e -> e.getKey() + "\t" + e.getValue())
        .sorted().collect(Collectors.toList()));
    // pass 2: rewrite
    for (Path x : xmls) {
      String t = Files.readString(x), u = t;
      boolean values = x.getParent().getFileName().toString().startsWith("values");
      if (values) {
        u = ID_TAG.matcher(u).replaceAll("<item type=\"id\" name=\"$1\"/>");
        u = MACRO.matcher(u).replaceAll("");
        // aapt2 accepts fractions in <dimen>; aapt v1 wants the format spelled out
        u = u.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        u = ANDROID_ATTR_FORMAT.matcher(u).replaceAll("$1$2$3");
        for (String a : newAndroidAttrs) {
          u = u.replaceAll("\\s*<attr\\s+name=\"android:" + a + "\"\\s*/>", "");
          u = u.replaceAll("\\s*<item\\s+name=\"android:" + a + "\"\\s*>[^<]*</item>", "");
        }
      } else {
        // aapt v1 has no forward references: let the first use of an id declare it
        u = u.replace("\"@id/", "\"@+id/");
        for (String a : newAndroidAttrs)
          if (u.contains("android:" + a + "=")) {
            u = u.replace("android:" + a + "=", "app:" + a + "=");
            if (!u.contains("xmlns:app=")) u = u.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
          }
      }
      if (u.contains("@macro/")) {
        Matcher m = MACRO_REF.matcher(u);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
        m.appendTail(sb);
        u = sb.toString();
      }
      if (!u.equals(t)) {
        Files.writeString(x, u);
        files++;
      }
    }
    System.out.printf("[AndroidRes] sanitize: dropped %d res dirs above v%d, inlined %d macros, rewrote %d files%n",
        droppedDirs, maxApi, macros.size(), files);
  }

  static void deleteTree(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) {
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  static void unpack(Path from, Path to, Path classes, Path excludeFrom) throws IOException {
    Files.createDirectories(classes);
    if (!Files.isDirectory(from)) return;
    List<Path> aars;
    try (Stream<Path> s = Files.walk(from)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    // test run: skip AARs that are already main dependencies (their classes are in target/classes)
    if (excludeFrom != null)
      aars.removeIf(a -> Files.exists(excludeFrom.resolve(from.relativize(a).toString())));
    // drop unpacked copies of AARs that are no longer dependencies (a version changed in the pom)
    Set<Path> want = aars.stream().map(a -> { String r = from.relativize(a).toString(); return to.resolve(r.substring(0, r.length() - 4)); })
        .collect(Collectors.toSet());
    if (Files.isDirectory(to))
      try (Stream<Path> s = Files.walk(to)) {
        for (Path stamp : s.filter(p -> p.getFileName().toString().equals(".unpacked")).collect(Collectors.toList()))
          if (!want.contains(stamp.getParent())) deleteTree(stamp.getParent());
      }
    int done = 0;
    for (Path aar : aars) {
      String rel = from.relativize(aar).toString();
      Path dest = to.resolve(rel.substring(0, rel.length() - 4));
      Path stamp = dest.resolve(".unpacked");
      if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0)
        continue;
      try (InputStream in = Files.newInputStream(aar)) {
        extract(in, dest, n -> true);
      }
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dest.resolve("classes.jar"))) jars.add(dest.resolve("classes.jar"));
      if (Files.isDirectory(dest.resolve("libs")))
        try (Stream<Path> s = Files.list(dest.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
      for (Path jar : jars)
        try (InputStream in = Files.newInputStream(jar)) {
          extract(in, classes, n -> !n.equals("META-INF/MANIFEST.MF") && !n.endsWith("module-info.class")
              && !n.startsWith("META-INF/versions/"));
        }
      Files.write(stamp, new byte[0]);
      done++;
    }
    System.out.printf("[AndroidRes] unpacked %d of %d AARs into %s (classes -> %s)%n", done, aars.size(), to, classes);
  }

  static void extract(InputStream in, Path dest, java.util.function.Predicate<String> want) throws IOException {
    try (ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !want.test(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) continue;
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void runAapt(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("aapt failed (" + rc + "): " + String.join(" ", cmd));
      System.exit(rc);
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static String pkgOf(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }
}
