#!/usr/bin/env bash
# Local stand-in servers for the app (see index.js): PostgreSQL from Debian on 127.0.0.1:5433 and
# the Node server on 127.0.0.1:1337 (Parse Server at /parse, the GraphQL and house-ads stand-ins).
#   servers.sh install   installs PostgreSQL when missing, and the npm packages
#   servers.sh start     starts both (initialising the database the first time) and seeds the data
#   servers.sh stop      stops both
# Data, logs and uploaded files live in .data/ beside this script (not in git); the database goes
# to the postgres user's home instead when that user cannot reach .data/.
set -euo pipefail

DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
DATA="$DIR/.data"
PGDATA="$DATA/pg"
PGPORT=5433
PID_FILE="$DATA/server.pid"
HEALTH_URL="http://127.0.0.1:1337/parse/health"

pg_bin() {
  ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1
}

# PostgreSQL refuses to run as root, so root runs it as the postgres user.
as_pg() {
  if [ "$(id -u)" = 0 ]; then
    (cd / && runuser -u postgres -- "$@")
  else
    "$@"
  fi
}

install() {
  if [ -z "$(pg_bin)" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y postgresql
  fi
  for pkg in "$DIR"/package.json "$DIR"/*/package.json; do
    [ -f "$pkg" ] || continue
    local dir
    dir="$(dirname "$pkg")"
    if [ -f "$dir/package-lock.json" ]; then
      (cd "$dir" && npm ci --no-audit --no-fund)
    else
      (cd "$dir" && npm install --no-audit --no-fund)
    fi
  done
}

# The postgres user may not reach a checkout under a private home: its data then goes to its own home.
choose_pgdata() {
  mkdir -p "$DATA"
  if [ "$(id -u)" = 0 ] && ! runuser -u postgres -- test -x "$DATA"; then
    PGDATA="$(getent passwd postgres | cut -d: -f6)/local-servers-$(echo "$DIR" | md5sum | cut -c1-8)"
  fi
}

start_postgres() {
  local bin
  bin="$(pg_bin)"
  choose_pgdata
  mkdir -p "$PGDATA"
  if [ "$(id -u)" = 0 ]; then
    chown postgres: "$PGDATA"
  fi
  chmod 700 "$PGDATA"
  if [ ! -f "$PGDATA/PG_VERSION" ]; then
    as_pg "$bin/initdb" -D "$PGDATA" -U parse --auth=trust -E UTF8 >/dev/null
    printf "port = %s\nlisten_addresses = '127.0.0.1'\nunix_socket_directories = ''\n" "$PGPORT" >>"$PGDATA/postgresql.conf"
  fi
  if ! as_pg "$bin/pg_ctl" -D "$PGDATA" status >/dev/null 2>&1; then
    as_pg "$bin/pg_ctl" -D "$PGDATA" -l "$PGDATA/postgres.log" -w start >/dev/null
  fi
  if ! "$bin/psql" -h 127.0.0.1 -p "$PGPORT" -U parse -d postgres -tAc "SELECT 1 FROM pg_database WHERE datname = 'parse'" | grep -q 1; then
    "$bin/createdb" -h 127.0.0.1 -p "$PGPORT" -U parse parse
  fi
}

healthy() {
  node -e "fetch('$HEALTH_URL').then(r => process.exit(r.ok ? 0 : 1), () => process.exit(1))"
}

start() {
  for pkg in "$DIR"/package.json "$DIR"/*/package.json; do
    if [ -f "$pkg" ] && [ ! -d "$(dirname "$pkg")/node_modules" ]; then
      install
      break
    fi
  done
  [ -n "$(pg_bin)" ] || install
  start_postgres
  if ! healthy; then
    cd "$DIR"
    nohup node index.js >"$DATA/server.log" 2>&1 </dev/null &
    echo $! >"$PID_FILE"
    for _ in $(seq 1 60); do
      healthy && break
      if ! kill -0 "$(cat "$PID_FILE")" 2>/dev/null; then
        cat "$DATA/server.log" >&2
        exit 1
      fi
      sleep 1
    done
    healthy || { echo "the server did not answer $HEALTH_URL" >&2; exit 1; }
  fi
  node "$DIR/seed.js"
}

stop() {
  if [ -f "$PID_FILE" ]; then
    local pid
    pid="$(cat "$PID_FILE")"
    if kill "$pid" 2>/dev/null; then
      while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
    fi
    rm -f "$PID_FILE"
  fi
  choose_pgdata
  if [ -f "$PGDATA/PG_VERSION" ]; then
    as_pg "$(pg_bin)/pg_ctl" -D "$PGDATA" -m fast -w stop >/dev/null 2>&1 || true
  fi
}

case "${1:-}" in
  install) install ;;
  start) start ;;
  stop) stop ;;
  *) echo "usage: $0 install|start|stop" >&2; exit 2 ;;
esac
