#!/bin/bash
# Generates R.java (app package + every library package + extra app packages) and the binary
# resource apk that Robolectric loads, with Debian's aapt v1 against Debian's API-29 framework-res.apk.
# Usage: aapt.sh   (run from anywhere; called by the app module's pom in generate-sources)
set -euo pipefail
APP=$(cd "$(dirname "$0")" && pwd)
AARS=$APP/../android-libs/target/aars
OUT=$APP/target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# extra packages for the app's own R (code may import com.fenvaro.photos.id.R or com.fenvaro.photos.id.legacy.R)
APP_EXTRA_PACKAGES=com.fenvaro.photos.id.common:idphoto.passport.portrait:net.fenvaro.android.xmlparser:com.fenvaro.photos.gallery.simple
SRC=$APP/../src/main

command -v aapt >/dev/null || { echo "aapt.sh: needs Debian's aapt (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "aapt.sh: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }
[ -d "$AARS" ] || { echo "aapt.sh: $AARS missing: build android-libs first" >&2; exit 1; }

# Library res dirs, ordered "dependents first" (a library's R.txt also lists its dependencies'
# symbols, so a longer R.txt ~ higher in the graph). aapt v1: with several -S, the first match wins.
rm -rf "$OUT/generated-sources/r" "$OUT/lib-res"
mkdir -p "$OUT/generated-sources/r" "$OUT/test-config/com/android/tools" "$OUT/lib-res"
S_ARGS=(-S "$SRC/res")
PKGS=$APP_EXTRA_PACKAGES
while read -r _ d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR res is written for aapt2; copy it and rewrite the two constructs aapt v1 rejects:
    #  <id name="x"/>  ->  <item type="id" name="x"/>      ("Found tag id where item is expected")
    #  <attr format="f" name="android:x"/> in a declare-styleable -> drop format ("has already been defined")
    # and declare every id of the library's R.txt up front (see below)
    r="$OUT/lib-res/$(basename "$d")"
    rm -rf "$r"; mkdir -p "$r"; cp -r "$d/res/." "$r/"
    find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    # aapt2 accepts @id/x before the @+id/x that defines it (material layouts do); aapt v1 does not:
    # declare every id of the library's R.txt up front
    if [ -s "$d/R.txt" ]; then
      mkdir -p "$r/values"
      { echo '<resources>'; awk '$2=="id"{print "  <item type=\"id\" name=\"" $3 "\"/>"}' "$d/R.txt"; echo '</resources>'; } > "$r/values/aapt1_ids.xml"
    fi
    S_ARGS+=(-S "$r")
  fi
  # an R class for every library whose R.txt is not empty (its classes reference <package>.R)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$pkg"
  fi
done < <(for d in "$AARS"/*/; do d=${d%/}; echo "$( [ -f "$d/R.txt" ] && wc -l < "$d/R.txt" || echo 0) $d"; done | sort -k1,1nr -k2)

ASSETS=()
[ -d "$SRC/assets" ] && ASSETS=(-A "$SRC/assets")

echo "aapt package ... (${#S_ARGS[@]} -S args, extra packages: $PKGS)"
aapt package -f -m --auto-add-overlay \
  -M "$SRC/AndroidManifest.xml" \
  "${S_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FW" \
  -J "$OUT/generated-sources/r" \
  --extra-packages "$PKGS" \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

# Robolectric (binary resources mode) finds the app's resource apk and manifest through this file
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$SRC/AndroidManifest.xml
android_merged_assets=$SRC/assets
android_custom_package=com.fenvaro.photos.id
PROPS
# split: the app's own R classes (Kotlin needs them) / the libraries' R classes (javac only)
mkdir -p "$OUT/generated-sources/r-app" "$OUT/generated-sources/r-libs"
rm -rf "$OUT/generated-sources/r-app"/* "$OUT/generated-sources/r-libs"/*
for f in $(cd "$OUT/generated-sources/r" && find . -name R.java); do
  case "$(dirname "$f")" in
    ./com/fenvaro/photos/id|./com/fenvaro/photos/id/common|./idphoto/passport/portrait|./net/fenvaro/android/xmlparser|./com/fenvaro/photos/gallery/simple) dest=r-app ;;
    *) dest=r-libs ;;
  esac
  mkdir -p "$OUT/generated-sources/$dest/$(dirname "$f")"
  mv "$OUT/generated-sources/r/$f" "$OUT/generated-sources/$dest/$f"
done
rm -rf "$OUT/generated-sources/r"
echo "aapt.sh: R for $(echo "$PKGS" | tr ':' '\n' | wc -l) packages + com.fenvaro.photos.id, apk $OUT/resources.ap_"
