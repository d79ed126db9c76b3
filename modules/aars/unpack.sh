#!/usr/bin/env bash
# Unpacks each AAR in $1: its classes.jar and libs/*.jar into $2/classes, its res into $2/aar-res/<name>
# (rewritten so that Debian's aapt 1 reads it), and its package name into $2/aar-packages.txt.
set -euo pipefail
aars=$1
out=$2
rm -rf "$out/aar-unpacked" "$out/aar-res"
mkdir -p "$out/aar-unpacked" "$out/aar-res" "$out/classes"
: > "$out/aar-packages.txt"
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes" -x 'META-INF/*'
    done
    [ -f "$dir/AndroidManifest.xml" ] &&
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 >> "$out/aar-packages.txt"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        cp -r "$dir/res" "$out/aar-res/$name"
        find "$out/aar-res/$name" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
            s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
            s#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>#<attr name="$1"/>#g;
            s#<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>#<attr name="$1"/>#g' {} +
        find "$out/aar-res/$name" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    fi
done
