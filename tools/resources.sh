#!/usr/bin/env bash
# Builds the Android resources at generate-sources: unpacks the AARs (their classes go on the
# class path), compiles src/main/res with Debian's aapt into R and a resource APK, and writes the
# test_config.properties that Robolectric reads.
set -euo pipefail
target="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
fw=/usr/share/android-framework-res/framework-res.apk
app_pkg=com.peltemex.imagaine
work="$target/aar-res"
gen="$target/generated-sources/aapt"
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$target/classes" "$target/aapt" "$target/test-classes/com/android/tools"

res_args=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"; done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ { /<attr[^>]*name="android:/ s#\s+format="[^"]*"##g }'
    res_args+=(-S "$dir/res")
  fi
done

# aapt v1 rejects @id/x used before @+id/x: declare every @+id once.
ids="$work/_ids/values"
mkdir -p "$ids"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$top/src/main/res" "$work"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids/ids.xml"

aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$top/src/main/res" "${res_args[@]}" -S "$work/_ids" \
  -J "$gen" -F "$target/aapt/resources.ap_"

# Library packages get a small R whose nested classes extend the app's (same ids).
appR="$gen/${app_pkg//.//}/R.java"
sed -i -E 's/public static final class /public static class /' "$appR"
classes=$(grep -oE 'public static class [a-z]+' "$appR" | awk '{print $4}')
for pkg in $( (for d in "$work"/*/; do [ -f "$d/AndroidManifest.xml" ] && grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | sed -E 's/package="(.*)"/\1/'; done; echo com.yalantis.ucrop) | sort -u); do
  [ "$pkg" = "$app_pkg" ] && continue
  out="$gen/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends $app_pkg.R.$c {}"; done
    echo "}"
  } > "$out"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$target/aapt/resources.ap_
android_custom_package=$app_pkg
PROPS
