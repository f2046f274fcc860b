#!/usr/bin/env bash
# Builds native-lib (src/main/cpp) for this machine: target/native/libnative-lib.so  ($1 = target dir, $2 = java.home)
set -euo pipefail
T=$1; JH=$2
B=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
    -o "$T/native/libnative-lib.so" "$B"/src/main/cpp/*.c
