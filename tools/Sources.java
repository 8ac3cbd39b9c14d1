// Source step of the Maven build, run by exec-maven-plugin as `java tools/Sources.java ...`.
// usage: Sources.java --base PROJECT --list build/excluded.txt --out DIR ROOT [ROOT ...]
// Mirrors every .kt/.java file under the ROOTs into DIR (same relative paths), leaving out the files
// and folders that the list names (one path a line, relative to the project; a folder ends in '/';
// '#' starts a comment). DIR is rebuilt on each run, so a file taken off the list comes in next time.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
  public static void main(String[] args) throws IOException {
    Path list = null, out = null, base = null;
    List<Path> roots = new ArrayList<>();
    for (int i = 0; i < args.length; i++) {
      if (args[i].equals("--list")) list = Paths.get(args[++i]);
      else if (args[i].equals("--out")) out = Paths.get(args[++i]);
      else if (args[i].equals("--base")) base = Paths.get(args[++i]).toAbsolutePath().normalize();
      else roots.add(Paths.get(args[i]));
    }
    Set<String> files = new HashSet<>();
    List<String> dirs = new ArrayList<>();
    for (String line : Files.readAllLines(list)) {
      String l = line.replaceAll("#.*", "").trim();
      if (l.isEmpty()) continue;
      if (l.endsWith("/")) dirs.add(l);
      else files.add(l);
    }
    if (Files.exists(out))
      try (Stream<Path> s = Files.walk(out)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    int copied = 0, left = 0;
    for (Path root : roots) {
      if (!Files.isDirectory(root)) continue;
      List<Path> srcs;
      try (Stream<Path> s = Files.walk(root)) {
        srcs = s.filter(p -> p.toString().endsWith(".kt") || p.toString().endsWith(".java")).collect(Collectors.toList());
      }
      for (Path p : srcs) {
        String rel = base.relativize(p.toAbsolutePath().normalize()).toString().replace('\\', '/');
        if (files.contains(rel) || dirs.stream().anyMatch(rel::startsWith)) {
          left++;
          continue;
        }
        Path dest = out.resolve(root.relativize(p));
        Files.createDirectories(dest.getParent());
        Files.copy(p, dest);
        copied++;
      }
    }
    System.out.printf("[Sources] %d files into %s, %d left out by %s%n", copied, out, left, list);
  }
}
