#!/usr/bin/env bash
# Compiles the app's resources with those of the AAR libraries (unpacked by libs/): R.java for each
# package, and target/app/resources.ap_ for Robolectric.
# Debian's aapt is older than the libraries: their values are copied with two rewrites it needs
# (`<id name>` as `<item type="id">`, no format on a framework attribute); support-compat 28's resources
# are left out, as androidx.core carries the same ones.
set -eu
res=(); pkgs=()
rm -rf target/app/lib-res; mkdir -p target/app/lib-res
for d in libs/target/aar/*/; do
  d=${d%/}; n=${d##*/}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [[ -n $p && -s $d/R.txt ]] && pkgs+=("$p")
  [[ -d $d/res && $n != support-compat-* ]] || continue
  cp -r "$d/res" "target/app/lib-res/$n"
  find "target/app/lib-res/$n" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
  res+=(-S "target/app/lib-res/$n")
done
mkdir -p target/app/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/app/generated-sources/r \
  --extra-packages "$(IFS=:; echo "com.fenranex.ads.sdk:${pkgs[*]}")" -F target/app/resources.ap_ --min-sdk-version 21 --target-sdk-version 29
