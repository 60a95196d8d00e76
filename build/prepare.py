#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), since Maven has no Android plug-in here.

1. Unpacks the AARs that maven-dependency-plugin copied: their classes into target/classes
   (test-only ones into target/test-classes), their res/ into target/aar-res.
2. Runs Debian's aapt: R for the app package and every library package, and the resource
   package target/resources.ap_ that Robolectric reads.
3. Copies src/main/java into target/generated-sources/app, leaving out the files listed in
   build/not-compiling.txt (files that don't compile yet; the list only shrinks).
4. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")


def unpack_aars():
    main = set(os.listdir(os.path.join(TARGET, "aars")))
    test = set(os.listdir(os.path.join(TARGET, "aars-test"))) - main
    stamp = os.path.join(TARGET, "aar", ".stamp")
    names = "\n".join(sorted(main)) + "\n--\n" + "\n".join(sorted(test))
    if os.path.exists(stamp) and open(stamp).read() == names \
            and os.path.isdir(os.path.join(TARGET, "classes", "androidx")):
        return
    shutil.rmtree(os.path.join(TARGET, "aar"), ignore_errors=True)
    for folder, names_, out in (("aars", main, "classes"), ("aars-test", test, "test-classes")):
        for name in sorted(names_):
            dest = os.path.join(TARGET, "aar", name[:-4])
            with zipfile.ZipFile(os.path.join(TARGET, folder, name)) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for member in z.namelist():
                            if (member.endswith(".class") and not member.startswith("META-INF/")) \
                                    or member.endswith(".kotlin_module"):
                                z.extract(member, os.path.join(TARGET, out))
            if folder == "aars-test":
                shutil.rmtree(os.path.join(dest, "res"), ignore_errors=True)
    open(stamp, "w").write(names)


def fix_res(folder):
    """aapt 1 rejects some newer library resource syntax: rewrite it in the copies."""
    for sub in os.listdir(folder):
        m = re.match(r"values-v(\d+)$", sub) or re.search(r"-v(\d+)$", sub)
        if m and int(m.group(1)) >= 30:
            shutil.rmtree(os.path.join(folder, sub))
    for dirpath, _, files in os.walk(folder):
        for f in files:
            if not f.endswith(".xml"):
                continue
            path = os.path.join(dirpath, f)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<attr format="[^"]*" (name="android:)', r"<attr \1", new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
            if "/layout" in dirpath:
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def run_aapt():
    res_dirs, packages = [], []
    aar_root = os.path.join(TARGET, "aar")
    fixed_root = os.path.join(TARGET, "aar-res")
    stamp = os.path.join(fixed_root, ".stamp")
    fresh = not os.path.exists(stamp) or open(stamp).read() != open(os.path.join(aar_root, ".stamp")).read()
    if fresh:
        shutil.rmtree(fixed_root, ignore_errors=True)
    for name in sorted(os.listdir(aar_root)):
        manifest = os.path.join(aar_root, name, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        res = os.path.join(aar_root, name, "res")
        if not pkg or not os.path.isdir(res):
            continue
        packages.append(pkg.group(1))
        copy = os.path.join(fixed_root, name)
        if fresh:
            shutil.copytree(res, copy)
            fix_res(copy)
        res_dirs.append(copy)
    if fresh:
        open(stamp, "w").write(open(os.path.join(aar_root, ".stamp")).read())
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", os.path.join(BASE, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(BASE, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", r_dir,
            "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def copy_sources():
    listed = os.path.join(BASE, "build", "not-compiling.txt")
    skip = set()
    if os.path.exists(listed):
        skip = {l.strip() for l in open(listed) if l.strip() and not l.startswith("#")}
    src = os.path.join(BASE, "src/main/java")
    out = os.path.join(TARGET, "generated-sources", "app")
    shutil.rmtree(out, ignore_errors=True)
    for dirpath, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), src)
            if rel in skip:
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, f), os.path.join(out, rel))


def write_test_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=com.kakao.mmoa\n")


if __name__ == "__main__":
    unpack_aars()
    run_aapt()
    copy_sources()
    write_test_config()
