#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# (copy-dependencies) has copied every AAR dependency to target/aar/{main,test}/*.aar.
#  1. unzips each AAR to target/aar/{main,test}/<name>/, then its classes.jar (and libs/*.jar): main ones into target/classes,
#     test-only ones (androidx.test:monitor, ...) into target/test-classes;
#  2. runs Debian's aapt (aapt1) once over app res + every AAR res, writing R.java for the
#     app and (via --extra-packages) for every AAR package, and the resource apk target/app.ap_
#     (manifest + resources.arsc + compiled res + assets) that Robolectric loads;
#  3. writes Robolectric's build-system config com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "build-res.sh: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }

unjar() { # jar dest
  unzip -qo "$1" -d "$2"
}

mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/aapt
for a in $T/aar/*/*.aar; do rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; done
# aapt2-only syntax in AAR values that aapt1 rejects: <id name="x"/> -> <item type="id" name="x"/>
for f in $T/aar/main/*/res/values*/*.xml; do
  [ -f "$f" ] && sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"
done
res=() pkgs=()
for d in $T/aar/main/*/; do
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" $T/classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unjar "$j" $T/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for d in $T/aar/test/*/; do
  [ -f "$d/classes.jar" ] && unjar "$d/classes.jar" $T/test-classes
  for j in "$d"libs/*.jar; do [ -f "$j" ] && unjar "$j" $T/test-classes; done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf $T/generated-sources/aapt/* $T/app.ap_
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -I "$FRAMEWORK_RES" \
  -J $T/generated-sources/aapt \
  --extra-packages "$extra" \
  -F $T/app.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.obdeto.crazzycolors
PROPS
