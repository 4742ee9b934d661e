#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs copied to target/aars, puts their classes on
# the class path, makes R with Debian's aapt and writes Robolectric's test_config.properties.
set -e
shopt -s nullglob
root=$PWD
t=$root/target
rm -rf "$t/aar"
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
for f in "$t"/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$f")
  # androidx.test:monitor goes to the tests alone, through surefire's class path.
  if [ "$(basename "$d")" != monitor ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$t/classes" && jar xf "$j" && rm -rf META-INF)
    done
  fi
  if [ -d "$d/res" ]; then
    # aapt2-era values that Debian's aapt does not read.
    vals=("$d"/res/values*/*.xml)
    [ ${#vals[@]} -gt 0 ] && sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "${vals[@]}"
    res+=(-S "$d/res")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages com.raldator.videoclean.ui:androidx.core:androidx.fragment:androidx.recyclerview:androidx.constraintlayout.widget:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:com.blankj.utilcode:androidx.appcompat:androidx.appcompat.resources
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.vr9.cv62.tvl
EOF
