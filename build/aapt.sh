#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res through Debian's aapt, writes the libraries' R classes,
# unpacks the libraries' classes into the output directory and points Robolectric at the linked resources.
set -euo pipefail
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/res/com/android/tools"
res=(-S src/main/res)
packages=()
# unzip says 11 for a jar that holds nothing outside META-INF
for jar in "$T"/libs/*.jar; do unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes" || [ $? = 11 ]; done
for lib in "$T"/libs/*.aar; do
    aar="$T/aars/$(basename "$lib" .aar)"
    unzip -qo "$lib" -d "$aar"
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$T/classes" || [ $? = 11 ]; fi
    done
    if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
python3 build/fix_res.py "$T"/aars/*/res
extra=$(IFS=:; echo "${packages[*]}")
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I "$FRAMEWORK" \
    --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/res/app.ap_"
find "$T/generated-sources/r" -name R.java -exec sed -i 's/^\( *public static final int \(\w*\)\)_lStar = \([0-9]*\);/&\n\1_android_lStar = \3;/' {} +
# R.java of the app itself is the hand-written one in src/main/java.
rm -f "$T/generated-sources/r/com/bridarex/cooldrawingboard/R.java"
echo "android_resource_apk=$(cd "$T/res" && pwd)/app.ap_" > "$T/res/com/android/tools/test_config.properties"
