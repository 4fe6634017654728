#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go
# onto the class paths (target/classes, target/test-classes), and their res/ is linked with the
# app's by Debian's aapt into R.java (target/generated-sources/r) and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
# Usage: build/link.sh FRAMEWORK_RES_APK   (run from the project's folder; Maven does it)
set -euo pipefail
framework=$1
out=$(pwd)/target
classes=$out/classes
tests=$out/test-classes
mkdir -p "$classes" "$tests" "$out/generated-sources/r" "$tests/com/android/tools"

res=()
packages=()
unpack() { # unpack AAR DEST_CLASSES
  local dir=$out/aar/unpacked/$(basename "$1" .aar)
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$1")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
  done
  rm -rf "$2/META-INF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    local package
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is the project's own source file.
    [ "$package" = androidx.cardview ] || packages+=("$package")
  fi
}

for aar in "$out"/aar/main/*.aar; do unpack "$aar" "$classes"; done
for aar in "$out"/aar/test/*.aar; do
  [ -f "$out/aar/main/$(basename "$aar")" ] || unpack "$aar" "$tests"
done

apk=$out/resources.ap_
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$apk" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$tests/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.pririvex.panicattack
EOF
