#!/usr/bin/env bash
# Builds the native key library stand-ins (keysCore, keysMobile, ndkCore) and the host JNI layer of SQLCipher
# (sqlcipher, over the host's SQLCipher: Debian package libsqlcipher-dev) into OUTDIR with gcc, on x86 or Arm.
set -euo pipefail
out=${1:?usage: build.sh OUTDIR}
here=$(cd "$(dirname "$0")" && pwd)
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for src in "$here"/*.c; do
  lib="$out/lib$(basename "$src" .c).so"
  libs=()
  if [ "$(basename "$src")" = sqlcipher.c ]; then
    if [ ! -e /usr/include/sqlcipher/sqlite3.h ]; then
      echo "build.sh: no SQLCipher headers (package libsqlcipher-dev): libsqlcipher.so not built" >&2
      continue
    fi
    libs=(-l:libsqlcipher.so.0)
  fi
  if [ ! -e "$lib" ] || [ "$src" -nt "$lib" ] || [ "$here/settings.h" -nt "$lib" ]; then
    gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "$lib" "$src" "${libs[@]}"
  fi
done
