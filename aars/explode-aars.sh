#!/usr/bin/env bash
# Usage: explode-aars.sh <dir with *.aar> <per-AAR output dir> <classes output dir>
# For each AAR: extract classes.jar, libs/*.jar, res/, AndroidManifest.xml, R.txt into <out>/<aar-name>/,
# then explode classes.jar + libs/*.jar into <classes>. Finally patch res/ for aapt v1.
set -euo pipefail
in=$1 out=$2 classes=$3
rm -rf "$out" "$out-merged"; mkdir -p "$out" "$classes"
shopt -s nullglob
for f in "$in"/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p "$out/$n"
  # unzip exits 11 when a listed member is absent (e.g. AAR without res/): ignore that code only
  unzip -qo "$f" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$out/$n" 2>/dev/null || [ $? -eq 11 ]
  # assets of every AAR (e.g. ThreeTenABP's time-zone data) are merged into one folder for aapt -A
  unzip -qo "$f" 'assets/*' -d "$out-merged" 2>/dev/null || [ $? -eq 11 ]
  for j in "$out/$n"/classes.jar "$out/$n"/libs/*.jar; do
    unzip -qo "$j" -d "$classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]
  done
done

# aapt (v1) rejects some aapt2-era forms found in AAR res/:
#  values: <id name="x"/>                       -> <item type="id" name="x"/>
#          <declare-styleable> with the same <attr> twice (constraintlayout 2.x)  -> keep the first
#          <attr format="float" name="android:alpha"/> inside a styleable -> drop format (else "already defined")
#  layout etc.: forward reference "@id/x" to an id declared later in the file -> "@+id/x"
for x in "$out"/*/res/values*/*.xml; do
  perl -0pi -e '
    s{<id(\s+name=)}{<item type="id"$1}g;
    s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
      my ($o,$b,$c)=($1,$2,$3); my %seen;
      $b =~ s{<attr\b([^>]*?)(/>|>(.*?)</attr>)}{
        my ($a,$rest)=($1,$2); my ($nm)= $a =~ /name="([^"]+)"/;
        if ($seen{$nm}++) { "" }
        elsif ($nm =~ /^android:/) { $a =~ s/\s+format="[^"]*"//; "<attr$a/>" }
        else { "<attr$a$rest" } }gse;
      "$o$b$c" }gse;
  ' "$x"
done
for x in "$out"/*/res/{layout,menu,xml,navigation}*/*.xml; do
  sed -i 's/"@id\//"@+id\//g' "$x"
done
