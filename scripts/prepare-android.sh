#!/usr/bin/env bash
# Build step (Maven's generate-sources): makes R with Debian's aapt, puts the classes of the AARs
# that Maven copied out on the class path, and writes Robolectric's test config.
set -euo pipefail
build=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)

mkdir -p "$build/generated-sources/r" "$build/classes" "$build/test-classes/com/android/tools"
aapt package -f -m -J "$build/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" -I "$framework" -F "$build/resources.ap_" \
    --extra-packages com.yandex.mobile.ads

for aar in "$build"/aars/*.aar; do
    [ -e "$aar" ] || continue
    unzip -o -q -p "$aar" classes.jar > "$build/aar-classes.jar"
    unzip -o -q "$build/aar-classes.jar" -d "$build/classes"
done
rm -f "$build/aar-classes.jar"

cat > "$build/test-classes/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
CONFIG
