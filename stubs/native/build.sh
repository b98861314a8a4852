#!/bin/sh
# Builds the stand-in native library (stubs/native, see its files' tops) with gcc into the path given as $1.
# The contract version is read from the bindings, where it is defined.
set -e
cd "$(dirname "$0")/../.."
version=$(sed -n 's/.*const val VERSION = \([0-9][0-9]*\).*/\1/p' src/main/java/uniffi/UniffiContract.kt)
[ -n "$version" ] || { echo "build.sh: no contract version in uniffi/UniffiContract.kt" >&2; exit 1; }
mkdir -p "$(dirname "$1")"
gcc -shared -fPIC -O2 -Wall -fvisibility=hidden -DUNIFFI_CONTRACT_VERSION="$version" -o "$1" stubs/native/*.c -lpthread
