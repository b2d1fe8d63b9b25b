#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/, puts their classes on the class path
# (target/classes for the app's libraries, target/test-classes for the test ones), and runs
# Debian's aapt over the app's resources and theirs: R.java for the app and for each library
# package, plus the resource package and config that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=() packages=()
unpack() { # unpack AAR_DIR CLASSES_DIR
  for aar in "$1"/*.aar; do
    d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" "$2"
    (cd "$d" && jar xf "$(realpath "$OLDPWD/$aar")")
    [ -f "$d/classes.jar" ] && (cd "$2" && jar xf "$(realpath "$OLDPWD/$d/classes.jar")")
    [ "$2" = $t/classes ] || continue
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  done
}
unpack $t/aar $t/classes
unpack $t/aar-test $t/test-classes
rm -rf $t/classes/META-INF $t/test-classes/META-INF
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.mellavik.goalnews
PROPS
