#!/usr/bin/env bash
# Stops the stand-in servers that start.sh started.
here=$(cd "$(dirname "$0")" && pwd)
[ -f "$here/pids" ] && xargs -r kill < "$here/pids" 2>/dev/null
rm -f "$here/pids"
