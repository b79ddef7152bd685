#!/usr/bin/env python3
"""Runs at generate-sources (pom.xml): unpacks the AARs onto the class path, links the resources with
Debian's aapt (R classes and the compiled resources that Robolectric reads), and gathers into target/src
every source of src/main/java and stubs/ that build/excluded.txt does not list."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
PACKAGE = "photoeditor.collage.maker.photo.editor"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_PACKAGES = ["androidx.databinding.library", "androidx.databinding.library.baseAdapters"]


def unpack_aars():
    """Each AAR's classes.jar and libs/*.jar go into target/classes; returns (res dirs, packages). They are
    unpacked once into target/aar-classes, and target/classes starts from a fresh copy at every build, so that
    no class of a source left out or deleted since the last build stays on the class path."""
    res_dirs, packages = [], []
    classes = os.path.join(TARGET, "aar-classes")
    os.makedirs(classes, exist_ok=True)
    aars = os.path.join(TARGET, "aars")
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(TARGET, "aar", name[:-4])
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if not entry.startswith("META-INF/") or entry.endswith(".kotlin_module") \
                                    or entry.startswith("META-INF/services/"):
                                z.extract(entry, classes)
                                if entry.endswith(".class"):
                                    mark_java17(os.path.join(classes, entry))
            open(stamp, "w").close()
        res = os.path.join(out, "res")
        if not os.path.exists(stamp + "-res") and os.path.isdir(res):
            fix_for_aapt1(res)
            open(stamp + "-res", "w").close()
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    shutil.copytree(classes, os.path.join(TARGET, "classes"))
    return res_dirs, packages


def mark_java17(path):
    """flexible-adapter 5.1.0 on Maven Central is compiled for Java 21 but uses nothing newer than Java 17
    (no records, no pattern switches): its class files are marked 61 so that javac 17 and the JVM read them."""
    with open(path, "r+b") as f:
        head = f.read(8)
        if head[:4] == b"\xca\xfe\xba\xbe" and int.from_bytes(head[6:8], "big") > 61:
            f.seek(6)
            f.write((61).to_bytes(2, "big"))


def fix_for_aapt1(res):
    """Rewrites the aapt2-only syntax of a library's values into the form aapt v1 reads."""
    for dirpath, _, files in os.walk(res):
        for name in files:
            if not name.endswith(".xml"):
                continue
            path = os.path.join(dirpath, name)
            text = open(path, encoding="utf-8").read()
            if os.path.basename(dirpath).startswith("values"):
                fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
                fixed = re.sub(r'<attr\b[^>]*>', lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0))
                               if 'name="android:' in m.group(0) else m.group(0), fixed)
            else:
                fixed = text.replace('"@id/', '"@+id/')
            if fixed != text:
                open(path, "w", encoding="utf-8").write(fixed)


def link_resources(res_dirs, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    own = [d for d in (os.path.join(ROOT, "src/main/res"), os.path.join(ROOT, "stubs/res")) if os.path.isdir(d)]
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_"),
           "--extra-packages", ":".join(sorted(set(packages + EXTRA_PACKAGES) - {PACKAGE}))]
    for d in own + res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    config = os.path.join(TARGET, "classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        f.write("android_merged_assets=%s\n" % (assets if os.path.isdir(assets) else ""))
        f.write("android_custom_package=%s\n" % PACKAGE)


def gather_sources():
    excluded = set()
    # EXCLUDED names another list, for a developer who wants to see the errors of listed files too
    with open(os.environ.get("EXCLUDED") or os.path.join(ROOT, "build", "excluded.txt"), encoding="utf-8") as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    out = os.path.join(TARGET, "src")
    shutil.rmtree(out, ignore_errors=True)
    for top in ("src/main/java", "stubs"):
        base = os.path.join(ROOT, top)
        for dirpath, _, files in os.walk(base):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, ROOT)
                if rel in excluded:
                    continue
                dest = os.path.join(out, top.replace("/", "_"), os.path.relpath(path, base))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)


if __name__ == "__main__":
    link_resources(*unpack_aars())
    gather_sources()
