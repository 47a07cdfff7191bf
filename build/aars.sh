#!/usr/bin/env bash
# Unpacks the library .aar files (classes onto the class path, res for aapt) and makes R with aapt.
set -euo pipefail
target=$1
aars=$target/aars
res=(-S src/main/res)
packages=()
for aar in "$aars"/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  dir=$aars/x/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  classes=$target/classes
  [ "$scope" = test ] && classes=$target/test-classes
  mkdir -p "$classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  if [ "$scope" != test ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
  fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/app-resources.ap_"
