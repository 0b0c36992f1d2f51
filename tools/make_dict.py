#!/usr/bin/env python3
"""Makes src/main/assets/zidian.db, the dictionary that com.melmelor.util.DBHelper ships.

Sources: Debian's unicode-data (Unihan, CJKRadicals.txt), rime-data-wubi (wubi86.dict.yaml)
and npm's cnchar with cnchar-radical (radicals in the side forms the radical grid lists).
Run from the repository root, with those two npm packages installed in CNCHAR_DIR:
    npm install --prefix /tmp/cn cnchar@3.2.6 cnchar-radical@3.2.6
    CNCHAR_DIR=/tmp/cn python3 tools/make_dict.py
"""
import bz2
import json
import os
import re
import sqlite3
import subprocess

UNICODE = "/usr/share/unicode"
WUBI = "/usr/share/rime-data/wubi86.dict.yaml"
OUT = "src/main/assets/zidian.db"
CHARS = [chr(c) for c in range(0x4E00, 0x9FA6)]
WANTED = set(CHARS)


def unihan(*files):
    fields = {}
    for name in files:
        with bz2.open(os.path.join(UNICODE, name), "rt", encoding="utf-8") as f:
            for line in f:
                if line.startswith("U+"):
                    code, key, value = line.rstrip("\n").split("\t", 2)
                    fields.setdefault(chr(int(code[2:], 16)), {})[key] = value
    return fields


def radical_chars():
    radicals = {}
    with open(os.path.join(UNICODE, "CJKRadicals.txt"), encoding="utf-8") as f:
        for line in f:
            parts = [p.strip() for p in line.split("#")[0].split(";")]
            if len(parts) == 3:
                radicals[parts[0]] = chr(int(parts[2], 16))
    return radicals


def full_wubi():
    codes = {}
    with open(WUBI, encoding="utf-8") as f:
        for line in f:
            parts = line.rstrip("\n").split("\t")
            if len(parts) >= 2 and parts[0] in WANTED and len(parts[1]) > len(codes.get(parts[0], "")):
                codes[parts[0]] = parts[1]
    return codes


def side_radicals():
    script = ('const c=require("cnchar");c.use(require("cnchar-radical"));'
              'console.log(JSON.stringify(c.radical(process.argv[1]).map(r=>r.radical)))')
    out = subprocess.run(["node", "-e", script, "".join(CHARS)], cwd=os.environ.get("CNCHAR_DIR", "."),
                         check=True, capture_output=True, text=True).stdout
    return dict(zip(CHARS, json.loads(out)))


def readings(record):
    found = []
    for key in ("kMandarin", "kHanyuPinyin", "kXHC1983"):
        for entry in record.get(key, "").split():
            for reading in entry.split(":")[-1].split(","):
                if reading and reading not in found:
                    found.append(reading)
    return found


def main():
    data = unihan("Unihan_Readings.txt.bz2", "Unihan_IRGSources.txt.bz2", "Unihan_RadicalStrokeCounts.txt.bz2")
    radicals = radical_chars()
    wubi = full_wubi()
    side = side_radicals()
    if os.path.exists(OUT):
        os.remove(OUT)
    db = sqlite3.connect(OUT)
    db.execute("CREATE TABLE zi (_id INTEGER PRIMARY KEY, zi TEXT, pinyin TEXT, bushou TEXT, bihua INTEGER,"
               " wubi TEXT, jijie TEXT)")
    db.execute("CREATE TABLE detail (_id INTEGER PRIMARY KEY, xiangjie TEXT)")
    for number, char in enumerate(CHARS, 1):
        record = data.get(char, {})
        rs = re.match(r"[0-9]+'*", record.get("kRSUnicode", ""))
        bushou = side.get(char) or (radicals.get(rs.group(0), "") if rs else "")
        strokes = int(record.get("kTotalStrokes", "0").split()[0])
        definition = record.get("kDefinition", "")
        detail = "\n".join(part for part in (", ".join(readings(record)), definition) if part)
        db.execute("INSERT INTO zi VALUES (?, ?, ?, ?, ?, ?, ?)",
                   (number, char, record.get("kMandarin", ""), bushou, strokes, wubi.get(char, ""), definition))
        db.execute("INSERT INTO detail VALUES (?, ?)", (number, detail))
    db.commit()
    db.execute("VACUUM")
    db.close()


if __name__ == "__main__":
    main()
