#!/bin/bash
# Unpacks the AARs' classes into target/classes, adapts their resources for aapt and links all resources.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
for f in $T/aar/*.aar; do d=${f%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $f)); done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar )
done
python3 - <<'PY'
import re,glob
for f in glob.glob('target/aar/*/res/**/*.xml',recursive=True):
    s=open(f,encoding='utf-8').read(); o=s
    if '/values' in f:
        s=re.sub(r'<id name="([^"]*)"\s*/>',r'<item type="id" name="\1"/>',s)
        s=re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"',r'<attr name="\1"',s)
        s=s.replace('<attr name="android:lStar"/>','<attr name="android_lStar" format="float"/>')
        def dedupe(m):
            seen=set(); out=[]
            for part in re.split(r'(?=<attr )',m.group(0)):
                mm=re.match(r'<attr name="([^"]*)"',part)
                if mm and mm.group(1) in seen:
                    part=re.sub(r'^<attr [^>]*/>','',part,count=1)
                if mm: seen.add(mm.group(1))
                out.append(part)
            return ''.join(out)
        s=re.sub(r'<declare-styleable.*?</declare-styleable>',dedupe,s,flags=re.S)
    else:
        s=s.replace('"@id/','"@+id/')
        s=re.sub(r'\s+android:lStar="[^"]*"','',s)
    if s!=o: open(f,'w',encoding='utf-8').write(s)
PY
# androidx.viewpager's R is checked in (src/main/java/androidx/viewpager/R.java), so aapt does not write it.
S=""; P=""
for d in $T/aar/*/; do
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
    [ "$p" != androidx.viewpager ] && P="$P:$p"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
