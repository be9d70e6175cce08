#!/usr/bin/env bash
# Links the app's resources and the stand-ins' own with Debian's aapt2 against Debian's
# framework-res.apk. Every resource keeps the id that the committed R.java gives it, and
# Robolectric finds the linked resources and manifest through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
pkg=com.mivoria.amortizationloancalculator
out=target/res
rm -rf "$out" && mkdir -p "$out" target/test-classes/com/android/tools
# R.java's "public static int name=0x7f..;" lines become "pkg:type/name = 0x7f..".
awk -v pkg="$pkg" '/static final class/ { type = $5 }
  /public static int/ { split($4, kv, "="); sub(/;/, "", kv[2]); name = kv[1]
    if (type == "style") gsub(/_/, ".", name)
    print pkg ":" type "/" name " = " kv[2] }' \
  src/main/java/com/mivoria/amortizationloancalculator/R.java > "$out/stable-ids.txt"
aapt2 compile --dir stubs/res -o "$out/stubs.zip"
aapt2 compile --dir src/main/res -o "$out/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids "$out/stable-ids.txt" --auto-add-overlay -o "$out/app.apk" "$out/stubs.zip" "$out/app.zip"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$out/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
