#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes to target/classes, the androidx.test ones to
# target/test-classes), runs aapt over src/main/res and every AAR's res to make the R classes and the resource
# APK, and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar
res_args=() pkgs=(cn.leancloud.chatkit com.dalvolor.app com.bradatia)
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar); dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && (cd "$dir" && jar xf "../../aars/$name.aar")
        out=$T/classes; case "$name" in androidx.test*) out=$T/test-classes;; esac
        for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$j" ] && (cd "$out" && jar xf "$OLDPWD/$j")
        done
        rm -rf "$out/META-INF"
    fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/student.ap_
root=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$root/$T/student.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.dalvolor.student
PROPS
