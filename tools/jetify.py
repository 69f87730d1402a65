#!/usr/bin/env python3
"""Jetifies unpacked classes: rewrites android.support type names in each class file's constant
pool to their androidx names, using the type map that jetifier-core ships (default.generated.config).
Usage: jetify.py JETIFIER_CORE_JAR CLASSES_DIR"""
import json, os, re, struct, sys, zipfile

jar, root = sys.argv[1], sys.argv[2]
text = zipfile.ZipFile(jar).read("default.generated.config").decode()
config = json.loads("\n".join(l for l in text.splitlines() if not l.lstrip().startswith("#")))
types = config["map"]["types"]
pattern = re.compile(r"android/support/[A-Za-z0-9_/$]+")


def rename(match):
    name = match.group(0)
    outer, sep, inner = name.partition("$")
    return types.get(outer, outer) + sep + inner


SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(path):
    data = open(path, "rb").read()
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            raw = data[pos + 3:pos + 3 + length]
            pos += 3 + length
            if b"android/support/" in raw:
                raw = pattern.sub(rename, raw.decode("utf-8", "surrogatepass")).encode("utf-8", "surrogatepass")
                changed = True
            out.append(bytes([1]) + struct.pack(">H", len(raw)) + raw)
        else:
            size = SIZES[tag]
            out.append(data[pos:pos + 1 + size])
            pos += 1 + size
            if tag in (5, 6):
                i += 1
        i += 1
    if changed:
        out.append(data[pos:])
        open(path, "wb").write(b"".join(out))


for folder, _, files in os.walk(root):
    for name in files:
        if name.endswith(".class"):
            jetify(os.path.join(folder, name))
