#!/usr/bin/env bash
# Lays target/app/src-main: a tree of links to every file of src/main/java but those that
# build/held-out.txt names (a file's path, or a folder's path ending in /).
set -eu
out=target/app/src-main
rm -rf "$out"; mkdir -p "$out"
held=$(mktemp)
sed -e 's/[[:space:]]*#.*//' -e '/^$/d' build/held-out.txt > "$held"
find src/main/java -type f \( -name '*.kt' -o -name '*.java' \) | grep -vFf "$held" | while read -r f; do
  rel=${f#src/main/java/}
  mkdir -p "$out/$(dirname "$rel")"; ln -s "$PWD/$f" "$out/$rel"
done
rm -f "$held"
