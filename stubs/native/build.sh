#!/usr/bin/env bash
# Builds the native key library stand-ins (keysCore, keysMobile, ndkCore) into OUTDIR with gcc, on x86 or Arm.
set -euo pipefail
out=${1:?usage: build.sh OUTDIR}
here=$(cd "$(dirname "$0")" && pwd)
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for src in "$here"/*.c; do
  lib="$out/lib$(basename "$src" .c).so"
  if [ ! -e "$lib" ] || [ "$src" -nt "$lib" ] || [ "$here/settings.h" -nt "$lib" ]; then
    gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "$lib" "$src"
  fi
done
