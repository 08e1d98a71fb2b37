#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars (classes into target/classes) and links the
# app's resources with theirs through Debian's aapt, writing the R classes to target/gen and the
# resource table to target/res.ap_ (read by Robolectric).
# Usage: bash build/aapt.sh /usr/share/android-framework-res/framework-res.apk [build directory]
set -euo pipefail
framework=$1
target=${2:-target}
rm -rf "$target/aar" "$target/gen"
mkdir -p "$target/aar" "$target/gen" "$target/classes"
res_args=()
packages=com.samsung.ssu.unlock
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
  fi
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$framework" -J "$target/gen" -F "$target/res.ap_" --extra-packages "$packages"
