#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes in
# target/classes, and links their resources with src/main/res into the resource APK and R classes
# that the build and Robolectric read. Run by Maven at generate-sources.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
packages=()
overlays=()
for aar in "$T"/aar/*.aar; do
	dir="$T/aar/$(basename "$aar" .aar)"
	rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
	if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$T/classes"; fi
	if [ -d "$dir/res" ]; then
		aapt2 compile --dir "$dir/res" -o "$dir.zip" && overlays+=(-R "$dir.zip")
	fi
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt2 compile --dir src/main/res -o "$T/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
	--java "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" --auto-add-overlay \
	"${overlays[@]}" -R "$T/app.zip" -o "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.apk
PROPS
