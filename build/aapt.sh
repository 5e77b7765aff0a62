#!/usr/bin/env bash
# Called by Maven (pom.xml) in generate-sources: unpacks each AAR that Maven copied, puts its classes
# on the classpath, and makes R for the app and every library with one aapt call, together with the
# resource package Robolectric loads (target/resources.ap_).
set -euo pipefail
aars=$1 classes=$2 gen=$3
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$classes" "$gen"
res=(-S "$top/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name="x"/>.
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$gen" -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "$extra" -F "$(dirname "$aars")/resources.ap_"
