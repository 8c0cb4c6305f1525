#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to $1/aar and compiles the app's and their resources with
# Debian's aapt into R.java, $1/resources.ap_ and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
target=$(cd "$1" && pwd)

res=(-S src/main/res)   # the first -S wins a clash, so the app's own resources come first
pkgs=
while IFS= read -r aar; do
  dir=$(dirname "$aar")
  [ -f "$dir/AndroidManifest.xml" ] || (cd "$dir" && jar xf "$aar")
  if [ -n "$(find "$dir/res" -type f -print -quit 2>/dev/null)" ]; then
    res+=(-S "$dir/res")
    pkgs+=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1):
  fi
done < <(find "$target/aar" -name '*.aar' | LC_ALL=C sort)

mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" --extra-packages "$pkgs" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=calririx.de.ncp
PROPS
