#!/usr/bin/env python3
"""Android part of the Maven build (run by antrun in generate-sources).

1. Extracts every AAR that dependency:copy-dependencies put in target/aar: its classes.jar and libs/*.jar
   go into target/classes (javac and Robolectric cannot read an .aar), its res/ and manifest into target/aar-x.
2. Rewrites the few aapt2-only constructs of the libraries' resources so that Debian's aapt v1 compiles them.
3. Runs aapt over the app's resources (and the stand-ins' in stubs/res) and the libraries' into one
   resource package target/aapt/app.ap_, and R.java for the app and each library package.
4. Puts android:lStar back into androidx.core's ColorStateListItem styleable (aapt v1 knows no API 31 attrs).

Usage: android.py BASEDIR TARGETDIR
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
FW = '/usr/share/android-framework-res/framework-res.apk'
# Dependents before their dependencies: with --auto-add-overlay the leftmost -S wins a duplicate.
FIRST = ['material', 'media3-ui', 'pictureselector', 'utilcodex', 'BaseRecyclerViewAdapterHelper4', 'flycoTabLayout',
         'refresh-header-classics', 'refresh-footer-classics', 'refresh-layout-kernel', 'zxing-android-embedded',
         'x', 'glide', 'appcompat', 'appcompat-resources', 'constraintlayout', 'recyclerview', 'fragment', 'activity']
LAST = ['core-ktx', 'core']


def name_of(aar):
    m = re.match(r'(.+?)-(v?\d[\w.\-]*)\.aar$', aar)
    return m.group(1)


def order(aars):
    def key(a):
        n = name_of(a)
        if n in FIRST: return (0, FIRST.index(n), n)
        if n in LAST: return (2, LAST.index(n), n)
        return (1, 0, n)
    return sorted(aars, key=key)


def read(p):
    return open(p, encoding='utf-8', errors='surrogateescape').read()


def write(p, t):
    open(p, 'w', encoding='utf-8', errors='surrogateescape').write(t)


classes = os.path.join(target, 'classes')
xdir = os.path.join(target, 'aar-x')
shutil.rmtree(xdir, ignore_errors=True)
# Fresh classes on every build: R's constants are inlined, so a class compiled against an older R would keep stale ids.
shutil.rmtree(classes, ignore_errors=True)
os.makedirs(classes)
libs = []  # (res dir, package)
aar_dir = os.path.join(target, 'aar')
for aar in order(f for f in os.listdir(aar_dir) if f.endswith('.aar')):
    out = os.path.join(xdir, name_of(aar))
    with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
        z.extractall(out)
    lib_dir = os.path.join(out, 'libs')
    jars = ['classes.jar'] + (['libs/' + j for j in sorted(os.listdir(lib_dir)) if j.endswith('.jar')]
                              if os.path.isdir(lib_dir) else [])
    for jar in jars:
        p = os.path.join(out, jar)
        if os.path.exists(p):
            with zipfile.ZipFile(p) as z:
                for n in z.namelist():
                    if n.endswith('.class') and not n.startswith('META-INF/'):
                        z.extract(n, classes)
    res = os.path.join(out, 'res')
    rtxt = os.path.join(out, 'R.txt')
    pkg = re.search(r'package="([^"]+)"', read(os.path.join(out, 'AndroidManifest.xml'))).group(1)
    if os.path.isdir(res) and os.listdir(res) or os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        libs.append((res, pkg))

# --- sanitize the libraries' resources for aapt v1 (framework-res of API 29) ---
dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True, check=True).stdout
fw = set(re.findall(r'spec resource 0x0101[0-9a-f]+ android:attr/(\w+)', dump))
MAC = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
macros = {}
for d, _ in libs:
    for r, _, fs in os.walk(d):
        if os.path.basename(r).startswith('values'):
            for f in fs:
                macros.update((n, v.strip()) for n, v in MAC.findall(read(os.path.join(r, f))))


def unmac(t):
    return re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)


for _ in range(5):
    macros = {n: unmac(v) for n, v in macros.items()}


def styleable(m):  # drop unknown or repeated android: attrs; no format= on android: attrs
    seen = set()

    def attr(a):
        n = a.group(1)
        if n.startswith('android:') and (n[8:] not in fw or n in seen): return ''
        seen.add(n)
        return a.group(0)
    b = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', m.group(2))
    b = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', b)
    return m.group(1) + re.sub(r'\s*<attr\s+name="([^"]+)"\s*/>', attr, b) + m.group(3)


def fix_values(t):
    t = MAC.sub('', t)
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>[^<]*</id>)', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'\s*<item\s+name="android:(\w+)"[^>/]*>.*?</item>', lambda m: m.group(0) if m.group(1) in fw else '', t, flags=re.S)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, t, flags=re.S)


def fix_xml(t):  # layouts, drawables, colours: unknown android: attrs out, forward @id references
    t = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in fw else '', t)
    return t.replace('"@id/', '"@+id/')


san = os.path.join(target, 'aar-res')
shutil.rmtree(san, ignore_errors=True)
res_dirs = []
for i, (d, _) in enumerate(libs):
    o = os.path.join(san, '%03d' % i)
    if os.path.isdir(d):
        shutil.copytree(d, o)
    else:
        os.makedirs(o)
    for q in os.listdir(o):  # -v30+ qualifiers name API 30+ framework resources
        m = re.search(r'-v(\d+)(-|$)', q)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(o, q))
    for r, _, fs in os.walk(o):
        b = os.path.basename(r)
        if b.startswith('raw'): continue
        for f in (f for f in fs if f.endswith('.xml')):
            p = os.path.join(r, f)
            t = read(p)
            n = unmac(fix_values(t) if b.startswith('values') else fix_xml(t))
            if n != t: write(p, n)
    res_dirs.append(o)

# --- aapt ---
gen = os.path.join(target, 'generated-sources', 'aapt')
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(os.path.join(target, 'aapt'), exist_ok=True)
app_res = [os.path.join(base, 'src/main/res')]
if os.path.isdir(os.path.join(base, 'stubs/res')):  # the stand-ins' own resources
    app_res.append(os.path.join(base, 'stubs/res'))
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
       '-I', FW, '-J', gen, '-F', os.path.join(target, 'aapt', 'app.ap_')]
# The app's attrs go last too: aapt gives ids from the last -S on, so the app's attrs get the lowest ids, in the
# alphabetical order of the styleable indices that the app's views read by number.
attrs_first = os.path.join(target, 'app-attrs', 'values')
os.makedirs(attrs_first, exist_ok=True)
shutil.copy(os.path.join(base, 'src/main/res/values/attrs.xml'), attrs_first)
for d in app_res + res_dirs + [os.path.dirname(attrs_first)]:
    cmd += ['-S', d]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
# R classes of the stand-ins' packages (their resources are in stubs/res)
STUB_PACKAGES = ['com.xm.uilibrary', 'demo.xm.com.libxmfunsdk']
cmd += ['--extra-packages', ':'.join(sorted({p for _, p in libs} | set(STUB_PACKAGES)))]
subprocess.run(cmd, check=True)

# --- R patch: ColorStateListItem_android_lStar, which androidx.core's bytecode reads ---
ADD = {'ColorStateListItem': {'lStar': 0x01010647}}
for root, _, fs in os.walk(gen):
    if 'R.java' not in fs: continue
    p = os.path.join(root, 'R.java')
    t = read(p)
    for sty, attrs in ADD.items():
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)\}' % sty, t)
        if not m or '%s_android_%s ' % (sty, list(attrs)[0]) in t: continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        new = sorted(set(ids) | set(attrs.values()))
        t = t[:m.start(2)] + ' ' + ', '.join('0x%08x' % i for i in new) + ' ' + t[m.end(2):]
        t = re.sub(r'(public static (?:final )?int %s_\w+\s*=\s*)(\d+);' % sty,
                   lambda x: x.group(1) + str(new.index(ids[int(x.group(2))])) + ';', t)
        t = t.replace(m.group(1), ''.join('public static final int %s_android_%s = %d;\n        ' % (sty, a, new.index(i))
                                          for a, i in attrs.items()) + m.group(1), 1)
    write(p, t)
