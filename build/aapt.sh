#!/bin/bash
# Android resources for a Maven build. Unpacks every AAR that the dependency plugin copied into
# TARGET/aar: its classes.jar (and libs/*.jar) go into TARGET/classes, so they sit on the compile and
# test class paths; its res/ is linked by Debian's aapt with the app's own res/ and assets against
# Debian's framework-res.apk. aapt writes R.java for the app and every AAR's package into
# TARGET/generated-sources/r and a resource APK that Robolectric reads (test_config.properties).
set -euo pipefail
TARGET=$1
BASE=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$TARGET/classes/com/android/tools" "$TARGET/generated-sources/r"
res=() packages=()
for aar in "$TARGET"/aar/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' '*module-info.class' -d "$TARGET/classes" 2>/dev/null || true; }
    done
  fi
  if [ -d "$dir/res" ]; then
    # what Debian's aapt (API 29) does not read yet: <id/> outside <item>, a format on android: attrs,
    # a layout's @id/ ahead of the view that declares it
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && packages+=("$package")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$TARGET/generated-sources/r" -F "$TARGET/resources.apk"
cat > "$TARGET/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$TARGET/resources.apk
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.zalvavio.pixahop
PROPS
