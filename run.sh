#!/usr/bin/env bash
# Runs the app in its host as a first launch would, against the stand-in servers, and writes a PNG of
# each screen to modules/app/target/first-launch.
set -euo pipefail
cd "$(dirname "$0")"
bash stubs/servers/start.sh
trap 'bash stubs/servers/stop.sh' EXIT
mvn -B -q test -Pfirst-launch -Dtest=FirstLaunchExample -Dsurefire.failIfNoSpecifiedTests=false
