#!/bin/sh
# generate-sources step, after maven-dependency-plugin copied the AAR deps to target/aar:
# puts each AAR's classes on the class path (target/classes), links app + library resources
# with aapt2 into target/app.ap_ at the ids of the committed R.java, compiles the library R
# classes, writes Robolectric's test_config.
set -e; cd "$(dirname "$0")/.."; T=target; R=; P=
rm -rf $T/r $T/flat; mkdir -p $T/r $T/flat $T/classes/com/android/tools
for a in $T/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] || continue
  find $d/res -name '*.xml' -exec sed -i '/"android:lStar"/d' {} +  # API 31 attr, unknown to API 29 framework-res
  aapt2 compile --dir $d/res -o $T/flat/${d##*/}.zip
  R="$R -R $T/flat/${d##*/}.zip"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
M=src/main/AndroidManifest.xml; APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $M); APPR=src/main/java/$(echo $APP | tr . /)/R.java
# the committed R.java's ids, as aapt2 stable ids
awk -v p=$APP '/static final class/ {t=$5} /int [A-Za-z_0-9]+ = 0x7f/ {sub(";", "", $7); if (t == "style") gsub("_", ".", $5); print p ":" t "/" $5 " = " $7}' $APPR > $T/ids.txt
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -o $T/app.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest $M --stable-ids $T/ids.txt \
  --auto-add-overlay $R -R $T/flat/app.zip --java $T/r --extra-packages ${P#:}
rm $T/r/$(echo $APP | tr . /)/R.java   # the app's own R.java is committed under src/main/java
javac -nowarn -d $T/classes $(find $T/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $M $T/app.ap_ $APP > $T/classes/com/android/tools/test_config.properties
