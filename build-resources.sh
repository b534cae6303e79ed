#!/usr/bin/env bash
# Called by the build (antrun, generate-sources): unpacks the AARs that Maven copied, puts their classes on the
# class paths, makes their res/ readable by Debian's aapt v1, runs aapt for R and the resource package, and
# writes Robolectric's test_config.properties.
set -euo pipefail
B=$1
BASE=$(cd "$(dirname "$0")" && pwd)
X=$B/aar-x
mkdir -p "$X" "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/gen-ids/values"
res_args=() pkgs=()
for scope in main test; do
  [ "$scope" = main ] && out=$B/classes || out=$B/test-classes
  for aar in "$B"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$out" -x 'META-INF/MANIFEST.MF'; done
    if [ "$scope" = main ] && [ -d "$d/res" ]; then
      rm -rf "$d"/res/*-v3?
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
        -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?\s*/>#<attr name="\2"/>#g' {} +
      res_args+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
      fi
    fi
  done
done
# Layouts that use @id/x before @+id/x: declare every id once.
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$BASE/src/main/res" "$X"/main/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$B/gen-ids/values/ids.xml"
extra=$(printf '%s:' "${pkgs[@]}" com.melrivia.music_player com.melrivia.keeplive | sed 's/:$//')
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$BASE/src/main/res" "${res_args[@]}" -S "$B/gen-ids" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$extra"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.telnetec.tool
PROPS
