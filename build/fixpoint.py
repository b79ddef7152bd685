#!/usr/bin/env python3
"""Developer tool: finds which first-commit sources compile. Starting from build/excluded.txt less the
given paths (or from every source with --all), it compiles, lists each file that has an error in
build/excluded.txt, and repeats until the build compiles. Files that come in are taken off the list.

  python3 build/fixpoint.py [--all] [path ...]
"""
import os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build", "excluded.txt")
ERROR = re.compile(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::\[?\d+)")


def sources():
    found = []
    for top in ("src/main/java", "stubs"):
        for dirpath, _, files in os.walk(os.path.join(ROOT, top)):
            found += [os.path.relpath(os.path.join(dirpath, f), ROOT) for f in files if f.endswith((".kt", ".java"))]
    return found


def read_list():
    comments, paths = [], []
    for line in open(LIST, encoding="utf-8"):
        line = line.rstrip("\n")
        (paths if line.strip() and not line.startswith("#") else comments).append(line)
    return comments, paths


def original(path):
    rel = os.path.relpath(os.path.realpath(path), ROOT)
    return rel


def main():
    args = sys.argv[1:]
    comments, listed = read_list()
    pieces = {p for p in sources() if re.search(r"\.\d+\.(kt|java)$", p)}
    if "--all" in args:
        excluded = set(pieces)
    else:
        excluded = set(listed) - set(a for a in args if not a.startswith("--"))
    while True:
        write(comments if "--all" not in args else [], excluded)
        log = subprocess.run(["mvn", "-B", "compile"], cwd=ROOT, capture_output=True, text=True).stdout
        failing = {original(m.group(1)) for m in map(ERROR.match, log.splitlines()) if m}
        failing &= set(sources())
        print("%d failing, %d excluded" % (len(failing), len(excluded | failing)), flush=True)
        if not failing:
            if "BUILD SUCCESS" not in log:
                sys.stdout.write(log[-5000:])
                sys.exit(1)
            return
        excluded |= failing


def write(comments, excluded):
    with open(LIST, "w", encoding="utf-8") as f:
        for line in comments:
            f.write(line + "\n")
        for path in sorted(excluded):
            f.write(path + "\n")


if __name__ == "__main__":
    main()
