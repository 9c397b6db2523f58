#!/bin/sh
# Generates R for the app and every library package with Debian's aapt (Android 10),
# and the resource package that Robolectric loads (written into test_config.properties).
# Works on copies under target/: aapt 1 needs a few syntax patches that src/ must not carry.
set -e
APP="$1"; LIBS="$2"; T="$APP/target"
RES="$T/res"; GEN="$T/generated-sources/r"; CFG="$T/generated-test-resources/com/android/tools"
rm -rf "$RES" "$GEN"; mkdir -p "$RES/app" "$GEN" "$CFG"
cp -r "$APP/../src/main/res/." "$RES/app/"
SRCS="-S $RES/app"; PKGS=""
for d in "$LIBS"/target/aar/*; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES/$n"; SRCS="$SRCS -S $RES/$n"
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS${PKGS:+:}$p"
  fi
done
# aapt 1 patches: <id name> in values, format= on android: attrs in a styleable, forward @id refs.
find "$RES" -path '*/values*' -name '*.xml' | while read -r f; do
  sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
         -e 's#<id name="\([^"]*\)"></id>#<item type="id" name="\1"/>#g' \
         -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' \
         -e 's#<attr format="[^"]*" \(name="android:[^"]*"\)#<attr \1#g' "$f"
done
find "$RES" -name '*.xml' ! -path '*/values*' | xargs sed -i 's#"@id/#"@+id/#g'
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$APP/../src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  $SRCS -A "$APP/../src/main/assets" --extra-packages "$PKGS" -J "$GEN" -F "$T/app.ap_"
cat > "$CFG/test_config.properties" <<EOT
android_resource_apk=$T/app.ap_
android_merged_manifest=$(cd "$APP/../src/main" && pwd)/AndroidManifest.xml
android_custom_package=com.seltano.androidapp
android_merged_assets=$(cd "$APP/../src/main" && pwd)/assets
EOT
