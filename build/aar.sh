#!/usr/bin/env bash
# Stages the sources the build compiles (src/main/java and stubs/android, less the files listed in
# build/excluded.txt), unpacks the AAR dependencies copied to target/aar, puts their classes on the
# class path and makes R for the app and each library with Debian's aapt, plus Robolectric's
# test_config.properties.
set -euo pipefail
pkg=$1 libs=${2:-}
cd "$(dirname "$0")/.."
t=target
rm -rf $t/src $t/aar-x $t/generated-sources/r && mkdir -p $t/src $t/aar-x $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
for d in src/main/java stubs/android; do [ -d $d ] && cp -r $d/. $t/src/; done
grep -v '^\s*\(#\|$\)' build/excluded.txt | while read -r f; do rm -f "$t/src/${f#src/main/java/}"; done
res=(-S src/main/res) pkgs=(${libs//:/ })
for a in $t/aar/*.aar; do
  [ -e "$a" ] || continue
  d=$t/aar-x/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $t/classes -x "META-INF/*" 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt refuses a format on an android: attribute that a library re-declares.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J $t/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages $extra} -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$pkg
P
