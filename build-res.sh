#!/bin/bash
# Called by pom.xml (generate-sources) in target/aar: unpacks the AARs that Maven copied there, puts
# their classes on the class path and makes R and the resource apk with Debian's aapt.
set -e
mkdir -p ../classes ../test-classes ../generated-sources/r
res=''; pk=''
for f in main/*.aar test/*.aar; do
  n=$(basename $f .aar); x=x/$n
  [ -d $x ] && [ $f != main/$n.aar ] && continue
  mkdir -p $x; unzip -qo $f -d $x
  out=../classes; [ -f main/$n.aar ] || out=../test-classes
  for j in $x/classes.jar $x/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out -x 'META-INF/*'; done
  if [ $out = ../classes ]; then
    [ -d $x/res ] && res="$res -S $x/res"
    pk="$pk:$(grep -o 'package="[^"]*"' $x/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
app=$1
aapt package -f -m --auto-add-overlay -0 mp3 -M $app/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S $app/res $res -A $app/assets \
  --extra-packages ${pk#:} -J ../generated-sources/r -F ../resources.ap_
