#!/usr/bin/env bash
# aapt.sh <app module dir> <dir of exploded AARs (one sub-dir per AAR)> <build dir>
# Runs Debian's aapt (v1) once: merges app res + every AAR's res, writes
#   <build>/generated-sources/aapt/**/R.java  (app package + every library package)
#   <build>/aapt/resources.ap_               (resources.arsc + compiled XML + assets + manifest)
#   <build>/aapt/AndroidManifest.xml         (copy, for Robolectric)
set -euo pipefail
app=$1 aars=$2 out=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen=$out/generated-sources/aapt
rm -rf "$gen" "$out/aapt"; mkdir -p "$gen" "$out/aapt"

res=(-S "$app/src/main/res")          # first -S wins on conflicts: app first
libs=()                                # pkg=R.txt of every library that needs an R class
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && libs+=("$p=$d/R.txt")
  elif [ ! -f "$d/R.txt" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    echo "aapt.sh: $d has res/ but no R.txt (cannot make its R class)" >&2; exit 1
  fi
done

assets=()
[ -d "$app/src/main/assets" ] && assets=(-A "$app/src/main/assets")
[ -d "$aars-merged/assets" ] && assets=(-A "$aars-merged/assets")   # the AARs' assets (the app has none)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$app/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res[@]}" "${assets[@]}" \
  -J "$gen" \
  --output-text-symbols "$out/aapt" \
  -F "$out/aapt/resources.ap_"
cp "$app/src/main/AndroidManifest.xml" "$out/aapt/AndroidManifest.xml"
# library R classes: each with its own symbols only, final values from the merged R.txt
perl "$(dirname "$0")/lib-r.pl" "$out/aapt/R.txt" "$gen" "${libs[@]}"
