#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and builds the Android resources with Debian's aapt:
# R for the app and for every AAR that has resources (--extra-packages), and the resource package
# that Robolectric loads (com/android/tools/test_config.properties on the test class path).
# Arguments: the build directory and framework-res.apk. Run by Maven in generate-sources.
set -euo pipefail
B=$1
FRAMEWORK=$2
ROOT=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/aars" "$B/generated-sources/r"

main_aars=$(tr ':' ' ' < "$B/aars-main.txt")
test_aars=$(tr ':' ' ' < "$B/aars-test.txt")

res_args=(-S "$ROOT/src/main/res")
packages=()
unpack() { # $1 aar, $2 classes dir
    local aar=$1 dest=$2 dir
    dir="$B/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$dest" || [ $? -eq 11 ]; }
    done
    if [ -s "$dir/R.txt" ]; then
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in $main_aars; do unpack "$aar" "$B/classes"; done
for aar in $test_aars; do
    case " $main_aars " in *" $aar "*) ;; *) unpack "$aar" "$B/test-classes" ;; esac
done

assets=()
[ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I "$FRAMEWORK" -J "$B/generated-sources/r" --extra-packages "$extra" \
    -F "$B/resources.ap_"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.fenrolor.cacao
PROPS
