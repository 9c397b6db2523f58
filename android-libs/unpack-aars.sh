#!/bin/sh
# Unpacks every AAR listed in aar-paths.txt to target/aar/GROUP-ARTIFACT-VERSION and merges
# its classes.jar and libs/*.jar into target/classes, so the module's jar carries them.
set -e
T="$1"
mkdir -p "$T/aar" "$T/classes"
{ tr ":" "\n" < "$T/aar-paths.txt"; echo; } | while read -r f; do
  [ -n "$f" ] || continue
  v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")")
  g=$(dirname "$(dirname "$(dirname "$f")")" | sed "s#.*/repository/##; s#/#.#g")
  d="$T/aar/$g-$a-$v"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$T/classes" && unzip -qq -o "$j" -x 'META-INF/*' >/dev/null 2>&1 || true)
    done
    touch "$d/.done"
  fi
done
