#!/usr/bin/env bash
# Rebuilds src/main/assets/data.db (the app's bundled database, read by app.util.DataRepository)
# from every tools/data/*.sql, run in name order with python3's sqlite3 module.
# data.db is committed; after changing any SQL file, rebuild it by running tools/make-db.sh.
set -euo pipefail
shopt -s nullglob
here=$(cd "$(dirname "$0")" && pwd)
db=$here/../src/main/assets/data.db
mkdir -p "$(dirname "$db")"
rm -f "$db"
python3 - "$db" "$here"/data/*.sql <<'PY'
import sqlite3, sys
db, files = sys.argv[1], sorted(sys.argv[2:])
con = sqlite3.connect(db)
for f in files:
    with open(f, encoding='utf-8') as fh:
        con.executescript(fh.read())
    print('applied', f.rsplit('/', 1)[-1])
con.commit()
con.close()
PY
echo "wrote $db"
