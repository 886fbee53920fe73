#!/usr/bin/env bash
# Does for Maven what Android's Gradle plugin does: unpacks the AARs that the dependency plugin
# copied (classes next to the app's or the tests' classes), then has Debian's aapt make R for the
# app and for each library, and the resource package (with assets) that Robolectric reads.
set -euo pipefail
target=$1
res=() packages=()
for kind in main test; do
    classes=$target/classes
    [ "$kind" = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
        if [ -d "$dir/res" ]; then
            # aapt (unlike aapt2) knows ids only as <item type="id">, and Debian's framework
            # resources (API 29) lack android:lStar: core's styleable gets an attribute of its
            # own under the R name that its classes read, ColorStateListItem_android_lStar.
            find "$dir/res" -path "*/values*/*.xml" -exec sed -i -e "s/<id name=/<item type=\"id\" name=/g" \
                -e 's/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' {} +
            res+=(-S "$dir/res")
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
EOF
