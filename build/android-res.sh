#!/usr/bin/env bash
# Run by pom.xml (generate-sources) after dependency:copy-dependencies filled target/aar/{main,test}.
# Unpacks each AAR's classes.jar onto the class path (main AARs -> target/classes, test-only ones ->
# target/test-classes), builds target/generated-res/raw/customresult.db with sqlite3, and runs
# Debian's aapt to make R.java (app, every library package, extra app packages) and target/resources.ap_.
set -euo pipefail
t=target gen=target/generated-sources/r
rm -rf $t/aar-x $gen $t/generated-res
mkdir -p $t/aar-x $gen $t/generated-res/raw $t/classes $t/test-classes
res=() pkgs=app.calendar.config:app.core.uikit.common.base
for a in $t/aar/main/*.aar $t/aar/test/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar-x/$n
  case $a in */test/*) [ -e $t/aar/main/$n.aar ] && continue; out=$t/test-classes ;; *) out=$t/classes ;; esac
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out
  [ $out = $t/classes ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # old support-library res clash with androidx core's (same attrs, other formats): its R comes from those
  [ -d "$d/res" ] && [[ $p != android.support.* ]] && res+=(-S "$d/res")
  # a library needs an R class if it has resources or refers to its dependencies' ones (non-empty R.txt)
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then pkgs+=:$p; fi
done
{ cat src/main/sql/customresult.sql; printf '\n;VACUUM;\n'; } | sqlite3 -bail $t/generated-res/raw/customresult.db
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $t/generated-res \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $gen \
  --extra-packages "$pkgs" -F $t/resources.ap_
