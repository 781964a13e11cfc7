#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes where javac, kotlinc and
# surefire see them, and links the app's resources with theirs: R for each package, and the
# resource apk that Robolectric reads.
set -eu
cd "$(dirname "$0")/.."
aar=target/aar
rm -rf $aar/libs
mkdir -p $aar/libs target/classes target/test-classes target/generated-sources/r
res=() pkgs=()
for scope in main test; do
  for a in $aar/$scope/*.aar; do
    d=$aar/libs/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    out=target/classes; [ $scope = test ] && out=target/test-classes
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $out
    [ $scope = test ] && continue
    if [ -d "$d/res" ]; then
      # Debian's aapt refuses <id name="x"/> in values; it takes <item type="id" name="x"/>.
      grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
      res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
