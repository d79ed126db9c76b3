#!/usr/bin/env bash
# Starts the stand-in servers on 127.0.0.1 in the background: the config and policy server (8090)
# and the OCR and translation service (8091).
# Their process ids go to stubs/servers/pids; stop.sh stops them.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
: > "$here/pids"
python3 "$here/config_server.py" 8090 > /tmp/config_server.log 2>&1 &
echo $! >> "$here/pids"
python3 "$here/ocr_server.py" 8091 > /tmp/ocr_server.log 2>&1 &
echo $! >> "$here/pids"
for port in 8090 8091; do
    for _ in $(seq 50); do
        curl -s -o /dev/null "http://127.0.0.1:$port/" && continue 2
        sleep 0.1
    done
    echo "the stand-in server on port $port did not start" >&2
    exit 1
done
