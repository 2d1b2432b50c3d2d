#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar-files into target/aar/<artifact>/, for the androidlibs module.

- classes.jar and libs/*.jar of every AAR are extracted into target/classes, so the module's jar carries them;
- res/ is copied to res-fixed/ with the rewrites Debian's aapt v1 needs for aapt2-only syntax
  (../shared/notes/deps.md, "What to use", rules 1-7);
- target/aar/packages.txt lists the package of every AAR that has resources (R.txt not empty) and every package
  whose R the library classes read.
"""
import os
import re
import shutil
import sys
import zipfile
import subprocess

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def framework_attrs():
    """Names of the attrs that the API-29 framework declares (rule 7)."""
    try:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    except FileNotFoundError:
        return None
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+)", out))


def find_macros(res):
    macros = {}
    for d in os.listdir(res):
        if not d.startswith("values"):
            continue
        for f in os.listdir(os.path.join(res, d)):
            text = open(os.path.join(res, d, f), encoding="utf-8").read()
            for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                macros[name] = value.strip()
    return macros


def fix_values(text, attrs):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)                       # rule 1
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)                            # rule 2

    def styleable(m):
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', m.group(0))          # rule 3
        body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', body)
        if attrs is not None:
            def missing(a):
                name = a.group(1)
                if name in attrs:
                    return a.group(0)
                return f'<attr name="android_{name}" format="float"/>'                                     # rule 7
            body = re.sub(r'<attr name="android:(\w+)"\s*/>', missing, body)
        return body
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)                      # rule 4
    return text


def fix_res(src, dst, attrs):
    macros = find_macros(src)
    for d in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(?:-|$)", d)
        if m and int(m.group(1)) >= 30:                                                                  # rule 6
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            for name, value in macros.items():
                text = text.replace("@macro/" + name + '"', value + '"').replace(">@macro/" + name + "<", ">" + value + "<")
            if d.startswith("values"):
                text = fix_values(text, attrs)
            else:
                text = text.replace('"@id/', '"@+id/')                                                   # rule 5
            if text.strip():
                open(t, "w", encoding="utf-8").write(text)


def main():
    target = sys.argv[1]
    aar_root = os.path.join(target, "aar")
    classes = os.path.join(target, "classes")
    os.makedirs(classes, exist_ok=True)
    attrs = framework_attrs()
    packages = []
    shutil.rmtree(aar_root, ignore_errors=True)
    files = os.path.join(target, "aar-files")
    for f in os.listdir(files):
        if f.endswith(".aar"):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(os.path.join(aar_root, f[:-4]))
    for name in sorted(os.listdir(aar_root)):
        aar = os.path.join(aar_root, name)
        if not os.path.isdir(aar):
            continue
        jars = [os.path.join(aar, "classes.jar")]
        libs = os.path.join(aar, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if member.startswith("META-INF/") and not member.startswith("META-INF/services/") \
                                and not member.endswith(".kotlin_module"):   # kotlinc finds top-level functions through these
                            continue
                        z.extract(member, classes)
        res, fixed = os.path.join(aar, "res"), os.path.join(aar, "res-fixed")
        shutil.rmtree(fixed, ignore_errors=True)
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res, fixed, attrs)
        rtxt = os.path.join(aar, "R.txt")
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and os.path.exists(manifest):
            pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            packages.append(pkg)
    for root, _, names in os.walk(classes):                    # packages whose R the library classes read
        for n in names:
            if n.endswith(".class"):
                data = open(os.path.join(root, n), "rb").read()
                for ref in re.findall(rb"L?([a-z][\w/]*)/R\$[a-z]+", data):
                    pkg = ref.decode().lstrip("L").replace("/", ".")
                    if pkg != "android":
                        packages.append(pkg)
    with open(os.path.join(aar_root, "packages.txt"), "w") as f:
        f.write("\n".join(sorted(set(packages))) + "\n")


if __name__ == "__main__":
    main()
