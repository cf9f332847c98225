#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AAR dependencies (copied to target/aars) into
# target/classes, then builds the app's resources with aapt into target/resources.ap_ and compiles
# the R classes of the app and of each library.
set -euo pipefail
t=target
rm -rf $t/aar $t/r-src
mkdir -p $t/aar $t/classes $t/r-src
res=() pkgs=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt v1 knows no <id name="…"/> in values
    find "$d/res" -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $t/r-src -F $t/resources.ap_
javac -nowarn -d $t/classes $(find $t/r-src -name '*.java')
