#!/usr/bin/env bash
# Writes R.java (for com.garnetec.vouch.sdk and the library packages that read their own R), BuildConfig.java,
# the resources file that Robolectric reads and its test_config.properties. Run by Maven at generate-sources.
# Needs Debian's aapt and android-framework-res (.ci/run installs them).
set -euo pipefail
version="$1"
cd "$(dirname "$0")/.."
target=target
gen="$target/generated-sources/r"
res_copy="$target/aar-res"
rm -rf "$gen" "$res_copy"
mkdir -p "$gen" "$res_copy" "$target/test-classes/com/android/tools"

# Library packages whose code reads its own R class at run time (shared/BUILD.md).
extra=androidx.activity:androidx.appcompat.resources:androidx.compose.foundation:androidx.compose.material3
extra=$extra:androidx.compose.ui:androidx.compose.ui.graphics:androidx.core:androidx.core.viewtree
extra=$extra:androidx.customview.poolingcontainer:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel
extra=$extra:androidx.media3.exoplayer:androidx.savedstate:androidx.startup:androidx.transition:androidx.window:coil.base

# aapt 10 refuses <id name="x"/> and android:lStar in current AARs: rewrite them in copies.
res_args=()
for res in "$target"/aar/*/res; do
  [ -d "$res" ] || continue
  name=$(basename "$(dirname "$res")")
  cp -r "$res" "$res_copy/$name"
  find "$res_copy/$name" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/android:lStar/d'
  res_args+=(-S "$res_copy/$name")
done

aapt package -f -m --auto-add-overlay \
  -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"

cat > "$gen/com/garnetec/vouch/sdk/BuildConfig.java" <<JAVA
package com.garnetec.vouch.sdk;

public final class BuildConfig {
    public static final String LIBRARY_PACKAGE_NAME = "com.garnetec.vouch.sdk";
    public static final String VERSION_NAME = "$version";
    public static final boolean DEBUG = false;
}
JAVA

abs=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_resource_apk=$abs/$target/resources.ap_
android_merged_assets=$abs/src/main/assets
android_custom_package=com.garnetec.vouch.sdk
PROPS
