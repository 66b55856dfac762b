#!/bin/bash
# Starts the app: the server replacement, then the app from its launcher intent under Robolectric,
# following the screens it opens (their texts are printed, a PNG of each goes to target/screens).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false -Dapp.port="${1:-8080}" \
    -DredirectTestOutputToFile=false | grep -E '^(server|==|   )' || true
ls target/screens
