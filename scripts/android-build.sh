#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the classes of every AAR on the class folders and
# builds the resources (R classes and target/resources.ap_) with Debian's aapt.
set -euo pipefail
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -f "$T/aar-main/$name.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  d="$T/aar/$name"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ -d "$d/res" ] && [ "$out" = "$T/classes" ]; then
    # aapt of API 29 knows neither android:lStar nor <id name=""/>, nor format= on a redeclared android: attr
    find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
      -e '/<item name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g' -e '/<attr name="android:lStar"/d' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g'
    find "$d/res" -name '*.xml' ! -path '*values*' -print0 | xargs -0 -r sed -i -e 's/ android:lStar="[^"]*"//g'
    res_args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# androidx.core reads android:lStar, unknown to this aapt: it falls back to the library's own lStar attribute
grep -rl 'ColorStateListItem_lStar' "$T/generated-sources/r" | xargs -r sed -i -E \
  's/^( *public static (final )?int )ColorStateListItem_lStar( *= *[0-9]+;)/&\n\1ColorStateListItem_android_lStar\3/'
# these two R classes are committed under src/main/java and keep their ids
rm -f "$T/generated-sources/r/com/elriza/hai/R.java" "$T/generated-sources/r/androidx/recyclerview/R.java"
