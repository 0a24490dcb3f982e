#!/usr/bin/env python3
"""The Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).

- puts each AAR's classes.jar and libs/*.jar into target/classes, where javac and surefire find them,
  with the old support-library names that a library still uses mapped to AndroidX, as the Android
  build's Jetifier does;
- compiles the AARs' res/ and src/main/res with Debian's aapt2 and links them against framework-res.apk
  (plus a one-attribute "android" package for android:lStar, which framework-res lacks), keeping
  every id that the checked-in R.java files give;
- generates the libraries' R classes (the checked-in com.controller.s388app.R and androidx.cardview.R
  are used as they are);
- writes Robolectric's test_config.properties, pointing at the linked resources, manifest and assets.
"""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.abspath(__file__))
TARGET = os.path.join(BASE, 'target')
WORK = os.path.join(TARGET, 'android')
MAIN = os.path.join(BASE, 'src', 'main')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
CLASSES = os.path.join(TARGET, 'classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.controller.s388app'
CHECKED_IN_R = [os.path.join(MAIN, 'java', 'com', 'controller', 's388app', 'R.java'),
                os.path.join(MAIN, 'java', 'androidx', 'cardview', 'R.java')]


# Jetifier's mapping for the support classes the libraries name
JETIFY = [(b'android/support/v7/app/', b'androidx/appcompat/app/'),
          (b'android/support/v7/view/', b'androidx/appcompat/view/')]


def jetify(data):
    """Rewrites the class file's constant-pool strings with the support-library prefixes above."""
    if not any(old in data for old, _ in JETIFY):
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + sizes[tag]]
            pos += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.exit('failed: ' + ' '.join(cmd) + '\n' + result.stdout + result.stderr)


def unpack_aars():
    with open(os.path.join(TARGET, 'aars.txt')) as f:
        paths = [p for p in f.read().strip().split(os.pathsep) if p]
    aars = []
    for path in paths:
        name = os.path.basename(path)[:-len('.aar')]
        folder = os.path.join(WORK, 'aar', name)
        if not os.path.isdir(folder):
            with zipfile.ZipFile(path) as z:
                z.extractall(folder)
        libs = os.path.join(folder, 'libs')
        for jar in ['classes.jar'] + (['libs/' + j for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []):
            jar_path = os.path.join(folder, jar)
            if os.path.isfile(jar_path):
                with zipfile.ZipFile(jar_path) as z:
                    for entry in z.namelist():
                        if entry.endswith('.class'):
                            target = os.path.join(CLASSES, entry)
                            os.makedirs(os.path.dirname(target), exist_ok=True)
                            with open(target, 'wb') as f:
                                f.write(jetify(z.read(entry)))
        aars.append(folder)
    return aars


def manifest_package(folder):
    with open(os.path.join(folder, 'AndroidManifest.xml')) as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def lstar_package():
    folder = os.path.join(WORK, 'lstar')
    os.makedirs(os.path.join(folder, 'res', 'values'), exist_ok=True)
    with open(os.path.join(folder, 'res', 'values', 'attrs.xml'), 'w') as f:
        f.write('<resources><attr name="lStar" format="float"/>'
                '<public type="attr" name="lStar" id="0x01010647"/></resources>\n')
    with open(os.path.join(folder, 'AndroidManifest.xml'), 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt2', 'compile', '--dir', os.path.join(folder, 'res'), '-o', os.path.join(folder, 'res.zip'))
    apk = os.path.join(folder, 'lstar.apk')
    run('aapt2', 'link', '--manifest', os.path.join(folder, 'AndroidManifest.xml'),
        '-o', apk, os.path.join(folder, 'res.zip'))
    return apk


def checked_in_ids():
    """(type, field) -> id from the checked-in R.java files."""
    ids = {}
    for path in CHECKED_IN_R:
        kind = None
        with open(path) as f:
            for line in f:
                m = re.search(r'static final class (\w+)', line)
                if m:
                    kind = m.group(1)
                    continue
                m = re.search(r'static final int (\w+) = (0x[0-9a-fA-F]+|\d+);', line)
                if m and kind != 'styleable':
                    ids[(kind, m.group(1))] = int(m.group(2), 0)
    return ids


def read_ids(path):
    """'pkg:type/name = 0x7f...' lines -> {(type, field): (resource name, id)}."""
    found = {}
    with open(path) as f:
        for line in f:
            m = re.match(r'\s*([\w.]+):(\w+)/([\w.$-]+) = (0x[0-9a-f]+)', line)
            if m:
                field = re.sub(r'[.:$-]', '_', m.group(3))
                found[(m.group(2), field)] = ('%s:%s/%s' % m.group(1, 2, 3), int(m.group(4), 16))
    return found


def main():
    if shutil.which('aapt2') is None or not os.path.isfile(FRAMEWORK):
        sys.exit('needs Debian\'s aapt and android-framework-res packages (apt-get install aapt android-framework-res)')
    os.makedirs(WORK, exist_ok=True)
    aars = unpack_aars()
    lstar = lstar_package()

    # compile: the AARs' resources, lowest priority (last on the class path) first, then the app's
    compiled, extra_packages = [], []
    for folder in reversed(aars):
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            out = os.path.join(folder, 'res.zip')
            if not os.path.isfile(out):
                run('aapt2', 'compile', '--dir', res, '-o', out)
            compiled.append(out)
        r_txt = os.path.join(folder, 'R.txt')
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            extra_packages.append(manifest_package(folder))
    app_zip = os.path.join(WORK, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run('aapt2', 'compile', '--dir', os.path.join(MAIN, 'res'), '-o', app_zip)
    compiled.append(app_zip)

    # assets: the AARs' and the app's, packed into the linked resources too
    assets = os.path.join(WORK, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for folder in list(reversed(aars)) + [MAIN]:
        if os.path.isdir(os.path.join(folder, 'assets')):
            shutil.copytree(os.path.join(folder, 'assets'), assets, dirs_exist_ok=True)

    manifest = os.path.join(MAIN, 'AndroidManifest.xml')
    link = ['aapt2', 'link', '-A', assets, '-I', FRAMEWORK, '-I', lstar, '--manifest', manifest, '--auto-add-overlay']
    for z in compiled:
        link += ['-R', z]

    # first link: the real resource names behind R.java's fields (a style's dots are underscores there)
    first_ids = os.path.join(WORK, 'first-ids.txt')
    run(*link, '-o', os.path.join(WORK, 'first.ap_'), '--emit-ids', first_ids)
    names = read_ids(first_ids)
    wanted = checked_in_ids()
    stable = os.path.join(WORK, 'stable-ids.txt')
    with open(stable, 'w') as f:
        for key, value in sorted(wanted.items(), key=lambda kv: kv[1]):
            if key in names:
                f.write('%s = 0x%08x\n' % (names[key][0], value))

    # final link with R.java's ids, the library R classes and Robolectric's resource apk
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    apk = os.path.join(WORK, 'app.ap_')
    final_ids = os.path.join(WORK, 'ids.txt')
    run(*link, '-o', apk, '--stable-ids', stable, '--emit-ids', final_ids, '--java', GEN,
        '--extra-packages', ':'.join(extra_packages))
    for path in CHECKED_IN_R:
        generated = os.path.join(GEN, os.path.relpath(path, os.path.join(MAIN, 'java')))
        if os.path.exists(generated):
            os.remove(generated)

    linked = read_ids(final_ids)
    missing = sorted('%s/%s' % k for k in wanted if k not in linked)
    moved = sorted('%s/%s' % k for k, v in wanted.items() if k in linked and linked[k][1] != v)
    if moved:
        sys.exit('resources whose id differs from R.java: ' + ', '.join(moved))
    if missing and os.environ.get('RES_REPORT'):
        print('R.java names with no resource yet: ' + ', '.join(missing))

    config = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n'
                'android_custom_package=%s\n' % (apk, manifest, assets, PACKAGE))


if __name__ == '__main__':
    main()
