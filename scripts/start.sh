#!/usr/bin/env bash
# Starts the app under Robolectric with the chart site stand-in on loopback (stubs/host/host/AppStart.kt):
# prints the stations the main screen shows and saves it as target/main-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/prepare-android.sh
mvn -B -q -Pstart test
