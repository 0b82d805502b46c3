#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar, puts their classes where javac and
# Robolectric see them, and runs Debian's aapt over the app's and the AARs' resources: it writes
# R.java for every package and the resources .ap_ (with the assets) that Robolectric loads.
set -euo pipefail
framework="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
work="$target/aar/unpacked"
rm -rf "$work" "$target/generated-sources/aapt"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt" "$target/aapt"

res_args=()
packages=()
unpack() { # $1 aar, $2 classes dir
    local name dir
    name="$(basename "$1" .aar)"
    dir="$work/$name"
    [ -d "$dir" ] && return 0
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2" || true
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" || true; }
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # Debian's aapt rejects a format on a redeclared framework attr.
        find "$dir/res" -path '*values*' -name '*.xml' -exec \
            sed -i -E -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
                -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for aar in "$target"/aar/main/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/aar/test/*.aar; do unpack "$aar" "$target/test-classes"; done

extra="$(IFS=:; echo "${packages[*]}")"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" \
    -J "$target/generated-sources/aapt" \
    --extra-packages "$extra" \
    -F "$target/aapt/resources.ap_"
