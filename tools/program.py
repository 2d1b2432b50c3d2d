#!/usr/bin/env python3
"""Prepares one program module's build (run by Maven in generate-sources):

1. parts: copies the files that <program>/parts.txt selects from src/main/java into <build>/parts-src, the module's
   source root (one pattern a line: `dir/**`, a file, a glob; `!pattern` excludes; `#` comments; split files
   `X.2.kt`/`X.2.java` are never compiled);
2. resources: Debian's aapt v1 compiles the program's res/ and assets/ with the res/ of every AAR (androidlibs),
   writing the R classes of the program's packages and of the libraries, compiled here into <build>/classes, and
   the resource apk that Robolectric loads (<build>/res.apk, named in test_config.properties); aapt v1 knows no
   navigation resources, so navigation graphs are compiled as transition resources (a type of the same name length
   that no program or library uses) and the type is then renamed navigation in the apk's resource table and in R,
   so that the program finds its graphs by name as on a phone (getIdentifier(name, "navigation", package));
3. native: builds the stand-in native libraries (stubs/native/build.sh) into <build>/native.

usage: program.py MODULE_DIR BUILD_DIR PARTS_FILE CUSTOM_PACKAGE
"""
import fnmatch
import hashlib
import os
import re
import shutil
import subprocess
import sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SPLIT = re.compile(r".*\.\d+\.(java|kt)$")


def read_parts(path):
    includes, excludes = [], []
    for line in open(path, encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            (excludes if line.startswith("!") else includes).append(line.lstrip("!").strip())
    return includes, excludes


def matches(rel, pattern):
    if pattern.endswith("/**"):
        return rel.startswith(pattern[:-2])
    return rel == pattern or fnmatch.fnmatchcase(rel, pattern)


def copy_parts(src_root, parts_file, out):
    includes, excludes = read_parts(parts_file)
    shutil.rmtree(out, ignore_errors=True)
    files = []
    for root, _, names in os.walk(src_root):
        for n in names:
            rel = os.path.relpath(os.path.join(root, n), src_root)
            if SPLIT.match(rel) or not (rel.endswith(".java") or rel.endswith(".kt")):
                continue
            if any(matches(rel, p) for p in includes) and not any(matches(rel, p) for p in excludes):
                files.append(rel)
    for rel in files:
        os.makedirs(os.path.dirname(os.path.join(out, rel)), exist_ok=True)
        shutil.copy2(os.path.join(src_root, rel), os.path.join(out, rel))
    return files


def r_packages(src_root, files):
    """Packages whose R class the selected sources read."""
    pkgs = set()
    for rel in files:
        text = open(os.path.join(src_root, rel), encoding="utf-8", errors="replace").read()
        pkgs.update(re.findall(r"^import\s+([\w.]+)\.R\s*;?\s*$", text, re.M))
        if re.search(r"(?<![\w.])R\.\w+\.", text) and not re.search(r"^import\s+[\w.]+\.R\s*;?\s*$", text, re.M):
            m = re.search(r"^package\s+([\w.]+)", text, re.M)
            if m:
                pkgs.add(m.group(1))
    return pkgs


def stamp(paths, extra):
    h = hashlib.sha1(extra.encode())
    for p in paths:
        if os.path.isfile(p):  # the manifest: os.walk yields nothing for a file
            h.update(p.encode() + str(os.path.getmtime(p)).encode())
        for root, _, names in os.walk(p):
            for n in sorted(names):
                f = os.path.join(root, n)
                h.update(f.encode() + str(os.path.getmtime(f)).encode())
    return h.hexdigest()


def program_res(res, build):
    """The program's res/ as aapt v1 takes it: navigation graphs become transition resources (renamed back by
    rename_navigation) and forward id references (`@id/` before the `@+id/`) declare the id. Returns (dir, graph
    names)."""
    graphs = sorted(f[:-4] for f in os.listdir(os.path.join(res, "navigation"))) \
        if os.path.isdir(os.path.join(res, "navigation")) else []
    out = os.path.join(build, "res-program")
    shutil.rmtree(out, ignore_errors=True)
    for folder in os.listdir(res):
        target = os.path.join(out, "transition" if folder == "navigation" else folder)
        os.makedirs(target, exist_ok=True)
        for name in os.listdir(os.path.join(res, folder)):
            data = open(os.path.join(res, folder, name), "rb").read()
            if name.endswith(".xml") and not folder.startswith("values"):
                data = data.replace(b"@navigation/", b"@transition/").replace(b'"@id/', b'"@+id/')
            open(os.path.join(target, name), "wb").write(data)
    return out, graphs


def rename_navigation(apk, r_sources):
    """Renames the resource type transition, which holds the navigation graphs, navigation: in the type string pool
    of each package of the apk's resources.arsc (same length, so in place) and in the R classes."""
    import struct
    import zipfile
    with zipfile.ZipFile(apk) as z:
        entries = [(i, z.read(i.filename)) for i in z.infolist()]
    for info, data in entries:
        if info.filename != "resources.arsc":
            continue
        arsc = bytearray(data)
        pos = struct.unpack_from("<H", arsc, 2)[0]
        while pos < len(arsc):
            kind, _, size = struct.unpack_from("<HHI", arsc, pos)
            if kind == 0x0200:  # package: its type string pool
                pool = pos + struct.unpack_from("<I", arsc, pos + 268)[0]
                count, _, flags, start = struct.unpack_from("<IIII", arsc, pool + 8)
                for n in range(count):
                    at = pool + start + struct.unpack_from("<I", arsc, pool + 28 + 4 * n)[0]
                    if flags & 0x100:  # UTF-8: utf-16 length, utf-8 length, bytes
                        at, text = at + 2, b"transition"
                        new = b"navigation"
                    else:
                        at, text = at + 2, "transition".encode("utf-16-le")
                        new = "navigation".encode("utf-16-le")
                    if arsc[at:at + len(text)] == text and arsc[at + len(text):at + len(text) + 1] == b"\0":
                        arsc[at:at + len(text)] = new
            pos += size
        entries = [(i, bytes(arsc) if i.filename == "resources.arsc" else d) for i, d in entries]
    with zipfile.ZipFile(apk, "w") as z:
        for info, data in entries:
            z.writestr(info, data)
    for r_java in r_sources:
        text = open(r_java, encoding="utf-8").read()
        open(r_java, "w", encoding="utf-8").write(
            text.replace("public static final class transition {", "public static final class navigation {"))

def build_resources(module, build, files, src_root, custom_package):
    main = os.path.join(module, "src", "main")
    manifest, res, assets = (os.path.join(main, n) for n in ("AndroidManifest.xml", "res", "assets"))
    aar_root = os.path.join(module, "..", "androidlibs", "target", "aar")
    lib_pkgs = [l.strip() for l in open(os.path.join(aar_root, "packages.txt")) if l.strip()]
    lib_res = sorted(os.path.join(aar_root, d, "res-fixed") for d in os.listdir(aar_root)
                     if os.path.isdir(os.path.join(aar_root, d, "res-fixed")))
    pkgs = sorted((r_packages(src_root, files) | set(lib_pkgs)) - {custom_package})
    key = stamp([manifest, res, assets] + lib_res, " ".join(pkgs))
    stamp_file = os.path.join(build, "resources.stamp")
    classes = os.path.join(build, "classes")
    if os.path.exists(stamp_file) and open(stamp_file).read() == key and os.path.isdir(classes):
        return
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest,
           "-I", FRAMEWORK, "--custom-package", custom_package, "-J", gen, "-F", os.path.join(build, "res.apk")]
    graphs = []
    if os.path.isdir(res):
        res_dir, graphs = program_res(res, build)
        cmd += ["-S", res_dir]
    for r in lib_res:
        cmd += ["-S", r]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    if pkgs:
        cmd += ["--extra-packages", ":".join(pkgs)]
    subprocess.run(cmd, check=True)
    sources = [os.path.join(root, n) for root, _, names in os.walk(gen) for n in names if n.endswith(".java")]
    if graphs:
        rename_navigation(os.path.join(build, "res.apk"), sources)
    with open(os.path.join(build, "r-sources.txt"), "w") as f:
        f.write("\n".join(sources))
    shutil.rmtree(classes, ignore_errors=True)  # the program's compiled classes hold the old R ids inlined
    os.makedirs(classes)
    subprocess.run(["javac", "-J-Xmx3g", "-nowarn", "-encoding", "UTF-8", "--release", "17", "-d", classes,
                    "@" + os.path.join(build, "r-sources.txt")], check=True)
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={os.path.abspath(os.path.join(build, 'res.apk'))}\n"
                f"android_merged_manifest={os.path.abspath(manifest)}\n"
                f"android_merged_assets={os.path.abspath(assets)}\n"
                f"android_custom_package={custom_package}\n")
    open(stamp_file, "w").write(key)


def build_native(module, build):
    script = os.path.join(module, "..", "stubs", "native", "build.sh")
    if os.path.exists(script):
        subprocess.run(["bash", script, os.path.join(build, "native")], check=True)


def main():
    module, build, parts_file, custom_package = (os.path.abspath(a) if i < 3 else a
                                                 for i, a in enumerate(sys.argv[1:5]))
    src_root = os.path.join(module, "..", "src", "main", "java")
    os.makedirs(build, exist_ok=True)
    files = copy_parts(src_root, parts_file, os.path.join(build, "parts-src"))
    print(f"parts: {len(files)} source files from {parts_file}")
    build_resources(module, build, files, src_root, custom_package)
    build_native(module, build)


if __name__ == "__main__":
    main()
