#!/usr/bin/env bash
# Starts the app in its host, Robolectric, as a launcher would (src/test/java/.../LaunchApp.java),
# with the sample database of stubs/sample served from this machine. The port is the one in the
# sample database's links. Run it after the README's build.
set -euo pipefail
top=$(cd "$(dirname "$0")/.." && pwd)
sample=$top/stubs/sample
port=$(sed -n 's#.*"http://127\.0\.0\.1:\([0-9]*\)/.*#\1#p' "$sample/database.json" | head -n 1)
python3 -m http.server "$port" --bind 127.0.0.1 --directory "$sample" >/dev/null 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do
    (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
    sleep 0.1
done
cd "$top"
mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false \
    -Dfirebase.database.url="http://127.0.0.1:$port/database.json"
