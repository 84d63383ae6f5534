#!/usr/bin/env bash
# Android resources for the Maven build, run by pom.xml with the target folder as its argument.
# It unpacks the AARs that maven-dependency-plugin copied to target/aar (classes of main ones into
# target/classes, of test-only ones into target/test-classes), builds one resource apk from
# src/main/res and the libraries' res/ with Debian's aapt, writes an R class for each library
# package (the app's R.java and androidx.fragment's are committed), and writes the
# test_config.properties that tells Robolectric where the apk and the manifest are.
set -euo pipefail
base=$(cd "$(dirname "$0")" && pwd)
target=$1
work=$target/aar-unpacked
gen=$target/generated-sources/r
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

unpack() { # folder of AARs, folder for their classes
    for aar in "$1"/*.aar; do
        dir=$work/$(basename "$aar" .aar)
        [ -d "$dir" ] && continue
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        [ -f "$dir/classes.jar" ] && (cd "$2" && jar xf "$dir/classes.jar")
    done
}
unpack "$target/aar/main" "$target/classes"
libraries=$(ls "$work")
unpack "$target/aar/test" "$target/test-classes"

res=()
packages=()
for name in $libraries; do
    dir=$work/$name
    if [ -d "$dir/res" ]; then
        # Debian's aapt (Android 10) reads neither <id name=".."/> nor android:lStar.
        find "$dir/res" -name '*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|<attr name="android:lStar"\s*/>|<attr name="android_lStar" format="float"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -s "$dir/R.txt" ] && [ "$package" != androidx.fragment ]; then
        packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" \
    --custom-package "${packages[0]}" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.privera.neatnest
EOF
