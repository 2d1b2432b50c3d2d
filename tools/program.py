#!/usr/bin/env python3
"""Prepares one program module's build (run by Maven in generate-sources):

1. parts: copies the files that <program>/parts.txt selects from src/main/java into <build>/parts-src, the module's
   source root (one pattern a line: `dir/**`, a file, a glob; `!pattern` excludes; `#` comments; split files
   `X.2.kt`/`X.2.java` are never compiled);
2. resources: Debian's aapt v1 compiles the program's res/ and assets/ with the res/ of every AAR (androidlibs),
   writing the R classes of the program's packages and of the libraries, compiled here into <build>/classes, and
   the resource apk that Robolectric loads (<build>/res.apk, named in test_config.properties); aapt v1 knows no
   navigation resources, so navigation graphs are compiled as xml resources and R.navigation is written from them;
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
        for root, _, names in os.walk(p):
            for n in sorted(names):
                f = os.path.join(root, n)
                h.update(f.encode() + str(os.path.getmtime(f)).encode())
    return h.hexdigest()


def program_res(res, build):
    """The program's res/ as aapt v1 takes it: navigation graphs become xml resources and forward id references
    (`@id/` before the `@+id/`) declare the id. Returns (dir, graph names)."""
    graphs = sorted(f[:-4] for f in os.listdir(os.path.join(res, "navigation"))) \
        if os.path.isdir(os.path.join(res, "navigation")) else []
    out = os.path.join(build, "res-program")
    shutil.rmtree(out, ignore_errors=True)
    for folder in os.listdir(res):
        target = os.path.join(out, "xml" if folder == "navigation" else folder)
        os.makedirs(target, exist_ok=True)
        for name in os.listdir(os.path.join(res, folder)):
            data = open(os.path.join(res, folder, name), "rb").read()
            if name.endswith(".xml") and not folder.startswith("values"):
                data = data.replace(b"@navigation/", b"@xml/").replace(b'"@id/', b'"@+id/')
            open(os.path.join(target, name), "wb").write(data)
    return out, graphs


def add_navigation(r_java, graphs):
    """Adds R.navigation, the ids of the navigation graphs that were compiled as xml resources."""
    text = open(r_java, encoding="utf-8").read()
    xml = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
    if not xml:
        return
    fields = [re.search(r"public static (?:final )?int " + g + r"=\w+;", xml.group(1)) for g in graphs]
    body = "".join("        " + f.group(0) + "\n" for f in fields if f)
    end = text.rstrip().rfind("}")
    open(r_java, "w", encoding="utf-8").write(
        text[:end] + "    public static final class navigation {\n" + body + "    }\n}\n")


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
    for r_java in sources if graphs else []:
        add_navigation(r_java, graphs)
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
