#!/usr/bin/env python3
"""Recomputes the "do not compile yet" part of build/excluded.txt (a developer's tool, not run by the build).

  python3 build/excluded.py [PATH_PREFIX ...]

Takes the listed files whose path starts with one of the prefixes (all, without one) off the list, then runs
`mvn -o compile` and puts back each file that kotlinc or javac reports an error in, until the compile passes.
The part above the line "# Do not compile yet" is left as it is. Each round's compiler output is kept in
target/excluded-round-N.log.
"""
import os, re, subprocess, sys

LIST = "build/excluded.txt"
MARK = "# Do not compile yet"
KT = re.compile(r"^\[ERROR\] file://\S*?/target/generated-sources/main/(\S+?\.kt):\d+:\d+ ")
JAVA = re.compile(r"^\[ERROR\] \S*?/target/generated-sources/main/(\S+?\.java):\[\d+,\d+\] ")


def source_of(rel, roots):
    for r in roots:
        if os.path.isfile(os.path.join(r, rel)):
            return os.path.join(r, rel)
    raise SystemExit("no source for " + rel)


def main():
    head, _, rest = open(LIST).read().partition(MARK)
    first, _, body = rest.partition("\n")
    listed = [l.strip() for l in body.splitlines() if l.strip() and not l.startswith("#")]
    prefixes = sys.argv[1:]
    out = {l for l in listed if prefixes and not any(l.startswith(p) for p in prefixes)}
    roots = ["src/main/java"] + sorted(os.path.join("stubs", d) for d in os.listdir("stubs")
                                       if d != "server" and os.path.isdir(os.path.join("stubs", d))) if os.path.isdir("stubs") else ["src/main/java"]
    for rnd in range(1, 100):
        with open(LIST, "w") as f:
            f.write(head + MARK + first + "\n" + "".join(p + "\n" for p in sorted(out)))
        r = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True)
        os.makedirs("target", exist_ok=True)
        open(f"target/excluded-round-{rnd}.log", "w").write(r.stdout)
        bad = set()
        for line in r.stdout.splitlines():
            m = KT.match(line) or JAVA.match(line)
            if m:
                bad.add(source_of(m.group(1), roots))
        print(f"round {rnd}: exit {r.returncode}, {len(bad)} files with errors, {len(out)} left out before", flush=True)
        if r.returncode == 0:
            return
        if not bad:
            sys.stdout.write(r.stdout[-4000:])
            raise SystemExit("compile failed with no file to leave out")
        out |= bad


main()
