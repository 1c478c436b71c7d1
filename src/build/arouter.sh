#!/usr/bin/env bash
# ARouter's route tables for every @Route class in the build, Java and Kotlin alike: after the
# classes are compiled, arouter-compiler runs over them by class name (javac -proc:only reads the
# @Route annotations from the class files), and the tables it writes are compiled into the classes.
# usage: arouter.sh <builddir> <compile class path>
set -euo pipefail
T=$1; CP=$2
SRC=$T/selected-src; GEN=$T/generated-sources/arouter
rm -rf "$GEN"; mkdir -p "$GEN"
names=$(cd "$SRC" && grep -RlE '^\s*@Route\(' --include=*.java --include=*.kt . | sed -E 's#^\./##; s#\.(java|kt)$##; s#/#.#g' | sort)
[ -n "$names" ] || { echo "arouter: no @Route classes"; exit 0; }
javac -proc:only -implicit:none -AAROUTER_MODULE_NAME=app -cp "$T/classes:$CP" -s "$GEN" $names
javac -nowarn -proc:none -d "$T/classes" -cp "$T/classes:$CP" $(find "$GEN" -name '*.java')
echo "arouter: $(echo "$names" | wc -l) routes, $(find "$GEN" -name '*.java' | wc -l) tables"
