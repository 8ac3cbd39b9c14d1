#!/usr/bin/env python3
"""Developer tool: finds which listed files can now come into the build.

usage: tools/fixpoint.py [--build DIR] [--list build/excluded.txt] [--try PATH_PREFIX ...] [--new] [--write]
Takes the files of the list (or only those under the --try prefixes) in, compiles, puts back on the list every
file that has a compile error, and repeats until the build compiles. Prints the files that came in; --write
rewrites the list. --new also tries the source files that git does not track yet. The list only shrinks: a file in the build that breaks is reported, not put on the list.
"""
import os, re, subprocess, sys

ROOTS = ["001_app/src/main/java", "002_christmas/src/main/java", "stubs/java"]
ERR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\)|:\d+:\d+) ")


def main(argv):
    top = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
    os.chdir(top)
    build, lst, tries, write, new = "/tmp/fixpoint/target", "build/excluded.txt", [], False, False
    i = 0
    while i < len(argv):
        a = argv[i]
        if a == "--build": build = argv[i + 1]; i += 2
        elif a == "--list": lst = argv[i + 1]; i += 2
        elif a == "--try": tries.append(argv[i + 1]); i += 2
        elif a == "--write": write = True; i += 1
        elif a == "--new": new = True; i += 1
        else: sys.exit(__doc__)
    lines = open(lst).read().splitlines()
    header = [l for l in lines if l.startswith("#") or not l.strip()]
    listed = [l.strip() for l in lines if l.strip() and not l.startswith("#")]
    # a folder entry (ending in '/') stays out as a whole: it is never tried
    trial = {p for p in listed if not p.endswith("/") and (not tries or any(p.startswith(t) for t in tries))}
    if new:
        tracked = set(subprocess.run(["git", "ls-files", *ROOTS], capture_output=True, text=True).stdout.split())
        untracked = subprocess.run(["git", "ls-files", "-o", "--exclude-standard", *ROOTS], capture_output=True, text=True).stdout.split()
        trial |= {p for p in untracked if p.endswith((".kt", ".java")) and p not in tracked}
    out = set(listed) - trial
    src = os.path.join(build, "src")
    work = os.path.join(build, "fixpoint-excluded.txt")
    os.makedirs(build, exist_ok=True)
    for rnd in range(1, 60):
        with open(work, "w") as f:
            f.write("\n".join(sorted(out)) + "\n")
        r = subprocess.run(["mvn", "-o", "-q", "-B", "compile", f"-DbuildDir={build}", f"-Dexcluded.list={os.path.abspath(work)}"],
                           capture_output=True, text=True)
        bad, other = set(), []
        for line in r.stdout.splitlines():
            m = ERR.match(line)
            if not m:
                continue
            rel = os.path.relpath(m.group(1), src)
            orig = next((os.path.join(root, rel) for root in ROOTS if os.path.exists(os.path.join(root, rel))), None)
            if orig in trial and orig not in out:
                bad.add(orig)
            elif orig not in out:
                other.append(line)
        print(f"round {rnd}: rc={r.returncode}, {len(bad)} more files out", file=sys.stderr)
        if r.returncode == 0:
            break
        if not bad:
            print("\n".join(other[:50]) or r.stdout[-5000:], file=sys.stderr)
            sys.exit("build fails in files that are already in (above)")
        out |= bad
    came_in = sorted(set(listed) - out)
    print("\n".join(came_in))
    print(f"{len(came_in)} files came in, {len(out)} stay out", file=sys.stderr)
    if write:
        with open(lst, "w") as f:
            f.write("\n".join(header + sorted(out)) + "\n")


if __name__ == "__main__":
    main(sys.argv[1:])
