#!/bin/bash
# Explodes the AARs that maven-dependency-plugin copied into target/aar/{main,test},
# puts their classes on the class path (target/classes, target/test-classes),
# runs aapt once over app + AAR resources -> R.java for all packages + target/resources.ap_,
# and writes Robolectric's com/android/tools/test_config.properties.
# usage: android-res.sh <basedir> <build-dir>      (called by exec-maven-plugin)
set -euo pipefail
BASE=$(cd "$1" && pwd)
TARGET=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGES=com.torlanix:com.facebook          # extra app packages that get an R class

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
EXPLODED=$TARGET/aar-exploded
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED" "$GEN" "$CLASSES" "$TEST_CLASSES" "$TEST_CLASSES/com/android/tools"

res_args=()
packages=$APP_PACKAGES

# explode <aar-root> <classes-dest> <collect-res:yes|no>
explode() {
  local root=$1 dest=$2 collect=$3 aar rel dir pkg jar
  [ -d "$root" ] || return 0
  while IFS= read -r aar; do
    rel=${aar#"$root"/}
    dir=$EXPLODED/${rel//\//_}
    dir=${dir%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do     # some AARs also carry libs/*.jar
      if [ -f "$jar" ]; then (cd "$dest" && jar xf "$jar"); fi
    done
    if [ "$collect" = yes ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
      fi
      pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
      if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
    fi
  done < <(find "$root" -name '*.aar' | LC_ALL=C sort)
}
explode "$TARGET/aar/main" "$CLASSES" yes
explode "$TARGET/aar/test" "$TEST_CLASSES" no
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/META-INF/MANIFEST.MF"

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

# One aapt run makes both R.java and resources.ap_, so their ids agree.
# First -S wins: app res before library res.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  -J "$GEN" \
  -F "$TARGET/resources.ap_" \
  --extra-packages "$packages"

cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
PROPS
