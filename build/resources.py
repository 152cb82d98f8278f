#!/usr/bin/env python3
"""Merges the AARs' res/ folders into one (one definition of each value, aapt v1 syntax) and runs
Debian's aapt over the app's manifest and res/ plus that merge: R.java for the app and for each AAR's
package, and the resource package Robolectric loads.
Usage: resources.py <src/main> <folder of unzipped AARs> <target> <folder for R.java>"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

main, aars, target, gen = sys.argv[1:5]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID = '{http://schemas.android.com/apk/res/android}'
NEW_ATTRS = {'lStar'}          # framework attributes newer than Debian's framework-res
apk = os.path.join(target, 'resources.ap_')
merged = os.path.join(target, 'merged-aar-res')


def newest(folder):
    t = 0
    for root, _, files in os.walk(folder):
        for f in files:
            t = max(t, os.path.getmtime(os.path.join(root, f)))
    return t


def too_new(qualifiers):
    m = re.search(r'-v(\d+)$', qualifiers)
    return bool(m) and int(m.group(1)) > 29


def strip_new_attrs(text):
    return re.sub(r'\s+android:(%s)="[^"]*"' % '|'.join(NEW_ATTRS), '', text)


def merge(libs):
    shutil.rmtree(merged, ignore_errors=True)
    values = {}      # qualifier -> {(kind, name): element}
    attrs = {}       # name -> defining element
    styleables = {}  # name -> [attr names]
    for lib in libs:
        res = os.path.join(aars, lib, 'res')
        for folder in sorted(os.listdir(res)):
            if too_new(folder):
                continue
            path = os.path.join(res, folder)
            if folder.startswith('values'):
                table = values.setdefault(folder, {})
                for name in sorted(os.listdir(path)):
                    root = ET.fromstring(strip_new_attrs(open(os.path.join(path, name), encoding='utf-8').read()))
                    for el in root:
                        tag, key = el.tag, el.get('name')
                        if tag in ('eat-comment', 'public', 'java-symbol', 'macro') or key is None:
                            continue
                        if tag == 'attr':
                            if key not in attrs or (len(el) or el.get('format')) and not (len(attrs[key]) or attrs[key].get('format')):
                                attrs[key] = el
                            continue
                        if tag == 'declare-styleable':
                            names = styleables.setdefault(key, [])
                            for a in el:
                                if a.tag != 'attr':
                                    continue
                                an = a.get('name')
                                if an.replace('android:', '') in NEW_ATTRS:
                                    continue
                                if not an.startswith('android:') and (len(a) or a.get('format')):
                                    if an not in attrs or not (len(attrs[an]) or attrs[an].get('format')):
                                        attrs[an] = a
                                elif not an.startswith('android:'):
                                    attrs.setdefault(an, a)
                                if an not in names:
                                    names.append(an)
                            continue
                        if tag == 'id':
                            el = ET.Element('item', {'type': 'id', 'name': key})
                        if tag == 'item' and el.get('type') == 'id':
                            el.text = None
                        if tag == 'style':
                            for item in list(el):
                                if item.get('name', '').replace('android:', '') in NEW_ATTRS:
                                    el.remove(item)
                        kind = el.get('type') if el.tag == 'item' else el.tag
                        table.setdefault((kind, key), el)
            else:
                out = os.path.join(merged, folder)
                os.makedirs(out, exist_ok=True)
                for name in sorted(os.listdir(path)):
                    dest = os.path.join(out, name)
                    if os.path.exists(dest):
                        continue
                    if name.endswith('.xml'):
                        open(dest, 'w', encoding='utf-8').write(strip_new_attrs(open(os.path.join(path, name), encoding='utf-8').read()))
                    else:
                        shutil.copy(os.path.join(path, name), dest)
    values.setdefault('values', {})
    for folder, table in values.items():
        root = ET.Element('resources')
        if folder == 'values':
            for name, el in attrs.items():
                a = ET.SubElement(root, 'attr', {k: v for k, v in el.attrib.items()})
                for child in el:
                    a.append(child)
            for name, members in styleables.items():
                s = ET.SubElement(root, 'declare-styleable', {'name': name})
                for m in members:
                    ET.SubElement(s, 'attr', {'name': m})
        for el in table.values():
            root.append(el)
        os.makedirs(os.path.join(merged, folder), exist_ok=True)
        ET.ElementTree(root).write(os.path.join(merged, folder, 'values.xml'), encoding='utf-8', xml_declaration=True)


def main_():
    libs = sorted(d for d in os.listdir(aars) if os.path.isdir(os.path.join(aars, d, 'res')))
    packages = []
    for d in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, d, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            pkg = ET.parse(manifest).getroot().get('package')
            if pkg and pkg not in packages:
                packages.append(pkg)
    inputs = [os.path.join(main, 'res'), os.path.join(main, 'AndroidManifest.xml'), aars, __file__]
    if os.path.exists(apk) and os.path.exists(gen) and os.path.getmtime(apk) > max(
            newest(i) if os.path.isdir(i) else os.path.getmtime(i) for i in inputs):
        return 0
    merge(libs)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
           '-M', os.path.join(main, 'AndroidManifest.xml'),
           '-S', os.path.join(main, 'res'), '-S', merged,
           '-I', FRAMEWORK, '-F', apk]
    if os.path.isdir(os.path.join(main, 'assets')):
        cmd += ['-A', os.path.join(main, 'assets')]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    r = subprocess.run(cmd)
    return r.returncode


sys.exit(main_())
