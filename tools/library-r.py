#!/usr/bin/env python3
"""Writes each aar's R class (its package from the aar's manifest) holding only the symbols of the
aar's R.txt, with the final ids that aapt gave the app (target/R.txt).
Usage: library-r.py APP_R_TXT OUT_DIR AAR_DIR..."""
import os, re, sys

app_r, out_dir, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
values = {}
with open(app_r) as f:
    for line in f:
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        values[(typ, name)] = (kind, value)

for d in aar_dirs:
    r_txt, manifest = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not (os.path.isfile(r_txt) and os.path.isfile(manifest)) or os.path.getsize(r_txt) == 0:
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package == "app.bellatra.browser.xm":
        continue
    types = {}
    for line in open(r_txt):
        parts = line.split(" ", 3)
        if len(parts) < 3:
            continue
        typ, name = parts[1], parts[2]
        if (typ, name) in values:
            types.setdefault(typ, {})[name] = values[(typ, name)]
    path = os.path.join(out_dir, *package.split("."), "R.java")
    if os.path.exists(path):
        continue
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as out:
        out.write(f"package {package};\n\npublic final class R {{\n")
        for typ, fields in sorted(types.items()):
            out.write(f"    public static final class {typ} {{\n")
            for name, (kind, value) in sorted(fields.items()):
                value = value.strip()
                if kind == "int[]":
                    out.write(f"        public static int[] {name} = new int[] {value};\n")
                else:
                    out.write(f"        public static int {name} = {value};\n")
            out.write("    }\n")
        out.write("}\n")
