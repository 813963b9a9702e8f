#!/usr/bin/env bash
# Turns the AAR dependencies that Maven copied to target/aar-files into what javac, kotlinc,
# aapt and Robolectric need:
#   - every classes.jar (and libs/*.jar) unpacked into target/classes (test-scope AARs from
#     target/aar-test-files: into target/test-classes), so it is on the compile and test class
#     path with no further configuration;
#   - res/ and AndroidManifest.xml per AAR under target/aar/<name>/, fed to Debian's aapt together
#     with src/main/res; aapt writes R.java for the app and for every library package, and the
#     binary resource table target/resources.ap_;
#   - the assets: src/main/assets plus the backend CLI stand-in (stubs/telvolin/telvolin) as
#     binaries/telvolin-<arch> (and stubs/busybox/busybox as binaries/busybox-<arch>) for every arch the app can ask for, merged into target/assets and
#     packed into target/resources.ap_, where Robolectric finds them;
#   - com/android/tools/test_config.properties for Robolectric.
# Usage: aar-prepare.sh <project.basedir> <project.build.directory> <android package>
set -euo pipefail
base=$1 target=$2 pkg=$3
framework=${AAPT_FRAMEWORK:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "aar-prepare: $tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "aar-prepare: $framework missing: apt-get install android-framework-res" >&2; exit 1; }
aars=$target/aar-files out=$target/aar classes=$target/classes gen=$target/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$classes" "$gen"
res_args=() pkgs=()
for f in "$aars"/*.aar; do
  d=$out/$(basename "$f" .aar)
  # exit code 11 = some of the patterns matched nothing (an AAR without res/ or libs/)
  unzip -q -o "$f" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ]; then
    # framework-res.apk from Debian is API 29: drop resource variants for API 30+ ...
    find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
    # ... and android:lStar (API 31), declared in androidx.core's ColorStateListItem styleable:
    # redeclare it as a local attr, which keeps the R field name ColorStateListItem_android_lStar.
    sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$d"/res/values/*.xml 2>/dev/null || true
    # aapt (v1) does not know the <id name="x"/> shorthand that newer AARs use.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    res_args+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
# Test-scope AARs: classes only, onto the test class path.
for f in "$target"/aar-test-files/*.aar; do
  [ -f "$f" ] || continue
  d=$out/test/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -q -o "$f" classes.jar 'libs/*.jar' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' -d "$target/test-classes" 2>/dev/null || [ $? -eq 11 ]; }
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=$target/assets
rm -rf "$assets"
mkdir -p "$assets/binaries"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"
for arch in aarch64 armhf x86_64 x86; do
  cp "$base/stubs/telvolin/telvolin" "$assets/binaries/telvolin-$arch"
  cp "$base/stubs/busybox/busybox" "$assets/binaries/busybox-$arch"
done
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$assets" \
  --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
