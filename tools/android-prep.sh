#!/usr/bin/env bash
# Called by Maven (generate-sources). Does what the Android Gradle plugin would:
#  1. copies the sources that are built (src/main/java less tools/excluded.txt) to target/src;
#  2. puts each AAR's classes.jar (+ libs/*.jar) on the class path (unpacked into target/classes
#     for compile-scope AARs, target/test-classes for test-scope ones);
#  3. compiles the app's and every AAR's res/ with aapt2, links them into one resources APK,
#     and writes R.java for the app, the project's other packages and every library package;
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
B=${1:-$(pwd)}; T=$B/target; cd "$B"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
W=$T/aapt; X=$W/aars; rm -rf "$X" "$W"/*.flata "$T/generated-sources/r" "$T/src"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/src"

# 1. the sources that are built: every file under src/main/java except those tools/excluded.txt names
rsync -a --exclude-from=<(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' tools/excluded.txt) src/main/java/ "$T/src/"

# framework table aapt2 can read: resources.arsc + manifest out of android-all 14 (Debian's
# framework-res.apk is API 29 and lacks android:lStar and the other names newer libraries use)
if [ ! -f "$W/framework-res.apk" ]; then
  (cd "$W" && unzip -q -o android-all-res.jar resources.arsc AndroidManifest.xml && zip -q -0 framework-res.apk resources.arsc AndroidManifest.xml && rm resources.arsc AndroidManifest.xml)
fi

overlays=()
for aar in "$T"/aar/all/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  # aapt2 10 predates <macro>: inline @macro/x references and drop the <macro> elements
  if grep -rqs '<macro ' "$d/res"; then python3 - "$d/res" <<'PY'
import os, re, sys
root = sys.argv[1]; files = [os.path.join(p, f) for p, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
mac = {}
for f in files:
    for n, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', open(f, encoding='utf-8').read(), re.S): mac[n] = v.strip()
for _ in range(5):
    for n, v in mac.items(): mac[n] = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: mac.get(m.group(1), m.group(0)), v)
for f in files:
    t = open(f, encoding='utf-8').read(); u = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
    u = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: mac[m.group(1)], u)
    if u != t: open(f, 'w', encoding='utf-8').write(u)
PY
  fi
  dest=$T/test-classes; [ -f "$T/aar/main/$n.aar" ] && dest=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$W/$n.flata"
    overlays+=(-R "$W/$n.flata")
  fi
done
rm -rf "$T"/classes/module-info.class "$T"/classes/META-INF/MANIFEST.MF "$T"/test-classes/module-info.class "$T"/test-classes/META-INF/MANIFEST.MF
# the app's resources keep the IDs that the first commit's R$*.java files give: a public.xml for
# every resource that src/main/res defines and one of those files names
rm -rf "$W/app-res"; cp -r src/main/res "$W/app-res"
python3 - "$W/app-res" src/main/java <<'PY'
import glob, os, re, sys
res, java = sys.argv[1:]
ids = {}
for f in glob.glob(os.path.join(java, '**', 'R$*.java'), recursive=True) + glob.glob(os.path.join(java, '**', 'R.java'), recursive=True):
    src = open(f, encoding='utf-8').read()
    for block_ty, body in ([(os.path.basename(f)[2:-5], src)] if '$' in f else re.findall(r'class (\w+) \{(.*?)\n    \}', src, re.S)):
        for name, val in re.findall(r'public static (?:final )?int (\w+) = (\d+);', body):
            ids[(block_ty, name)] = int(val)
have = set()
for f in glob.glob(os.path.join(res, '*', '*')):
    d = os.path.basename(os.path.dirname(f)).split('-')[0]; t = open(f, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
    if d == 'values':
        for tag, name in re.findall(r'<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|item type="id")[^>]*?name="([^"]+)"', t):
            ty = {'string-array': 'array', 'integer-array': 'array', 'item type="id"': 'id'}.get(tag, tag)
            have.add((ty, name.replace('.', '_')))
        for name in re.findall(r'<attr[^>]*name="([^":]+)"', t): have.add(('attr', name))
    else:
        have.add((d, os.path.splitext(os.path.splitext(os.path.basename(f))[0])[0]))
    for name in re.findall(r'@\+id/(\w+)', t): have.add(('id', name))
lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
src_names = {}
for f in glob.glob(os.path.join(res, 'values', '*.xml')):
    for tag, name in re.findall(r'<(style)[^>]*?name="([^"]+)"', open(f, encoding='utf-8').read()): src_names[('style', name.replace('.', '_'))] = name
for (ty, name) in sorted(have):
    if (ty, name) in ids:
        lines.append('  <public type="%s" name="%s" id="0x%08x"/>' % (ty, src_names.get((ty, name), name), ids[(ty, name)]))
lines.append('</resources>')
open(os.path.join(res, 'values', 'public.xml'), 'w').write('\n'.join(lines) + '\n')
PY
aapt2 compile --dir "$W/app-res" -o "$W/app.flata"
# R for the app, and (--extra-packages) for each package of the project that imports its own R
extra=$( { grep -rhoE '^import (com|dev)\.[a-z.]+\.R;?$' "$T/src" || true; } | sed -e 's/^import //' -e 's/;$//' -e 's/\.R$//' | sort -u | { grep -vx "$APP_PKG" || true; } | paste -sd: -)
aapt2 link -o "$W/resources.apk" -I "$W/framework-res.apk" --manifest src/main/AndroidManifest.xml -A src/main/assets \
  --auto-add-overlay "${overlays[@]}" -R "$W/app.flata" \
  --java "$T/generated-sources/r" --custom-package "$APP_PKG" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$W/R.txt" --min-sdk-version 24 --target-sdk-version 34 2> "$W/link.log" || { cat "$W/link.log" >&2; exit 1; }
grep -v "Unknown chunk type '200'" "$W/link.log" >&2 || true   # API 34 table: aapt2 10 skips a chunk it doesn't know

# one R class per library package, holding only the symbols in that AAR's R.txt (what its code can
# reference), with the IDs of the linked table (a full R for each of ~120 packages is 270 MB of source)
python3 - "$W/R.txt" "$X" "$T/generated-sources/r" "$APP_PKG" "$extra" <<'PY'
import os, re, sys, collections
rtxt, aars, out, app, extra = sys.argv[1:]
own = {app} | set(filter(None, extra.split(':')))
final = {}
for line in open(rtxt):
    jt, ty, name, val = line.rstrip('\n').split(' ', 3); final[(ty, name)] = (jt, val)
want = collections.defaultdict(set); jt_of = {}
for d in os.listdir(aars):
    m = re.search(r'package="([^"]+)"', open(os.path.join(aars, d, 'AndroidManifest.xml')).read())
    if not m or m.group(1) in own: continue
    rt = os.path.join(aars, d, 'R.txt'); want[m.group(1)]
    if os.path.exists(rt):
        for line in open(rt):
            p = line.split(' ', 3)
            if len(p) == 4: want[m.group(1)].add((p[1], p[2])); jt_of[(p[1], p[2])] = p[0]
gone = 0  # symbols an AAR was built with that no longer exist in the newer libraries linked here
for pkg, syms in want.items():
    by = collections.defaultdict(list)
    for ty, name in sorted(syms):
        if (ty, name) in final: jt, val = final[(ty, name)]; by[ty].append('    public static %s %s = %s;' % (jt, name, val.replace('{', 'new int[] {') if jt == 'int[]' else val))
        else: gone += 1; by[ty].append('    public static int[] %s = new int[0];' % name if jt_of.get((ty, name)) == 'int[]' else '    public static int %s = 0;' % name)
    d = os.path.join(out, *pkg.split('.')); os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % pkg)
        for ty in sorted(by): f.write('  public static final class %s {\n%s\n  }\n' % (ty, '\n'.join(by[ty])))
        f.write('}\n')
PY

mkdir -p "$T/test-classes/com/android/tools" src/main/assets
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$W/resources.apk
android_merged_assets=$B/src/main/assets
android_custom_package=$APP_PKG
PROPS
