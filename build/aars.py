#!/usr/bin/env python3
"""Unzips each AAR into its own folder and merges its classes.jar and libs/*.jar into one classes folder.
Usage: aars.py <folder of .aar files> <folder to unzip into> <classes folder>"""
import os, sys, zipfile, io

src, out, classes = sys.argv[1:4]
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(src)):
    if not name.endswith('.aar'):
        continue
    dest = os.path.join(out, name[:-4])
    aar = os.path.join(src, name)
    stamp = os.path.join(dest, '.unzipped')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        continue
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
        for entry in z.namelist():
            if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                with zipfile.ZipFile(io.BytesIO(z.read(entry))) as jar:
                    for item in jar.namelist():
                        if item.endswith('/') or item.upper().startswith('META-INF/MANIFEST') \
                                or item.upper().endswith(('.SF', '.RSA', '.DSA')):
                            continue
                        jar.extract(item, classes)
    open(stamp, 'w').close()
