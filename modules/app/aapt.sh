#!/usr/bin/env bash
# Makes R for com.internet.key.manager, tai.wifi.sundry, androidx.media and every AAR package, and the
# resource APK (res and assets) that Robolectric loads, with Debian's aapt against API 29's framework.
# Usage: aapt.sh <project root> <aars module target> <app module target>
set -euo pipefail
root=$1
aars=$2
out=$3
gen="$out/generated-sources/r"
rm -rf "$gen" "$out/test-aar-classes" "$out/robolectric-config"
mkdir -p "$gen" "$out/test-aar-classes" "$out/robolectric-config/com/android/tools"

args=(-S "$root/src/main/res")
for res in "$aars"/aar-res/*; do args+=(-S "$res"); done
packages=$(sort -u "$aars/aar-packages.txt" | grep -v '^com.internet.key.manager$' | tr '\n' ':')
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$out/res.apk" \
    --extra-packages "${packages}androidx.media:tai.wifi.sundry"

# Robolectric's own AARs: their classes go on the test class path.
for aar in "$out"/test-aar/*.aar; do
    [ -f "$aar" ] || continue
    tmp=$(mktemp -d)
    unzip -q -o "$aar" classes.jar -d "$tmp" 2>/dev/null || true
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$out/test-aar-classes" -x 'META-INF/*'
    rm -rf "$tmp"
done

cat > "$out/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/res.apk
android_custom_package=com.internet.key.manager
PROPS
