#!/usr/bin/env python3
"""Writes the R class of each library (AAR with a non-empty R.txt) from its own R.txt, taking the ids
from the app's table (target/R.txt, written by aapt --output-text-symbols).  A nested class that
src/main/java already holds as a top-level R$X.java file is left out.
Usage: libr.py TARGET GENERATED_DIR MAIN_JAVA_DIR"""
import glob, os, re, sys

target, gen, java = sys.argv[1:4]
app = {}
for line in open(os.path.join(target, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    app[(typ, name)] = (kind, value)

for rtxt in sorted(glob.glob(os.path.join(target, "aar", "main", "*", "R.txt"))):
    if os.path.getsize(rtxt) == 0:
        continue
    manifest = open(os.path.join(os.path.dirname(rtxt), "AndroidManifest.xml")).read()
    pkg = re.search(r'package="([^"]+)"', manifest).group(1)
    pdir = os.path.join(java, *pkg.split("."))
    own = {os.path.basename(f)[2:-5] for f in glob.glob(os.path.join(pdir, "R$*.java"))}
    types = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) < 4:
            continue
        typ, name = parts[1], parts[2]
        if typ in own or (typ, name) not in app:
            continue
        kind, value = app[(typ, name)]
        types.setdefault(typ, []).append("    public static %s %s = %s;" % (kind, name, value))
    out = ["package %s;" % pkg, "", "public final class R {"]
    for typ in sorted(types):
        out.append("  public static final class %s {" % typ)
        out.extend("  " + l for l in types[typ])
        out.append("  }")
    out.append("}")
    os.makedirs(os.path.join(gen, *pkg.split(".")), exist_ok=True)
    with open(os.path.join(gen, *pkg.split("."), "R.java"), "w") as f:
        f.write("\n".join(out) + "\n")
