#!/usr/bin/env bash
# Lays out the sources that are in the build (the list <build.sources> in pom.xml) as a tree of
# links under <builddir>/selected-src, which kotlinc and javac compile.
# Each word of the list is a path under src/main/java (a folder takes all below it);
# a word starting with '!' leaves that path out again.
# usage: select-sources.sh <basedir> <builddir> <list>
set -euo pipefail
BASE=$1; T=$2; LIST=$3
SRC=$BASE/src/main/java; OUT=$T/selected-src
rm -rf "$OUT"; mkdir -p "$OUT"
inc=(); exc=()
for w in $LIST; do
  case $w in '!'*) exc+=("${w#!}");; *) inc+=("$w");; esac
done
( cd "$SRC"
  for p in "${inc[@]}"; do find "$p" -type f \( -name '*.java' -o -name '*.kt' \); done | sort -u |
  while read -r f; do
    skip=0
    for e in "${exc[@]+"${exc[@]}"}"; do case $f in "$e"|"$e"/*) skip=1;; esac; done
    [ $skip = 1 ] && continue
    mkdir -p "$OUT/$(dirname "$f")"; ln -sf "$SRC/$f" "$OUT/$f"
  done )
echo "select-sources: $(find "$OUT" -type l | wc -l) files in the build"
