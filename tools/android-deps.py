#!/usr/bin/env python3
"""Regenerate the flat Android dependency block of pom.xml from android-deps.txt (run by hand
when android-deps.txt changes; the build itself needs no Python).

Why: Maven resolves Android libraries badly. It keeps the *nearest* version (Gradle keeps the
highest), exact ranges such as [1.7.0] between AndroidX siblings fail the build, and many POMs
name AARs without <type>aar</type>, so Maven looks for a .jar that does not exist. So the pom lists
the whole closure flat, each entry with a *:* exclusion, and this script computes that closure the
way Gradle would: highest version wins, plus the alignment constraints AndroidX POMs carry in
their <dependencyManagement>. 'g:a:v!' in android-deps.txt forces a version.

Usage: tools/android-deps.py [--print]   (reads ./android-deps.txt, rewrites ./pom.xml between
       the BEGIN/END android-deps markers; --print only prints the block)
POMs come from ~/.m2; missing ones are fetched with `mvn dependency:get`.
"""
import os, re, subprocess, sys
REPO = os.path.expanduser('~/.m2/repository')

def pom(g, a, v):
    f = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    if not os.path.exists(f):
        subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:pom',
                        '-Dtransitive=false'], capture_output=True)
    if not os.path.exists(f):                        # an older version that a newer one replaces
        print(f'not served, skipped: POM {g}:{a}:{v}', file=sys.stderr); return '<project></project>'
    return open(f).read()

def fields(d):
    f = lambda t: (re.search(f'<{t}>(.*?)</{t}>', d, re.S) or [None, None])[1]
    return {t: f(t) for t in ('groupId', 'artifactId', 'version', 'type', 'scope', 'optional')}

def props(s):
    p = dict(re.findall(r'<([\w.\-]+)>([^<]*)</\1>', (re.search(r'<properties>(.*?)</properties>', s, re.S) or [None, ''])[1]))
    top = re.sub(r'<(parent|dependencies|dependencyManagement|build|profiles)>.*?</\1>', '', s, flags=re.S)
    p['project.version'] = (re.search(r'<version>(.*?)</version>', top) or [None, ''])[1]
    return p

def ver(v, p):
    v = re.sub(r'\$\{(.*?)\}', lambda m: p.get(m.group(1), m.group(0)), v or '')
    return v.strip('[]()').split(',')[0]

def packaging(g, a, v):
    top = re.sub(r'<(dependencies|dependencyManagement|build|profiles)>.*?</\1>', '', pom(g, a, v), flags=re.S)
    m = re.search(r'<packaging>(\w+)</packaging>', top)
    return m.group(1) if m else 'jar'

def deps(g, a, v):
    s = pom(g, a, v); p = props(s)
    body = re.sub(r'<(build|profiles|dependencyManagement)>.*?</\1>', '', s, flags=re.S)
    out = []
    for d in map(fields, re.findall(r'<dependency>(.*?)</dependency>', body, re.S)):
        if d['scope'] in ('test', 'provided', 'system', 'import') or d['optional'] == 'true': continue
        if ver(d['version'], p) and '$' not in ver(d['version'], p):
            out.append((d['groupId'], d['artifactId'], ver(d['version'], p)))
    return out

def constraints(g, a, v):
    s = pom(g, a, v); p = props(s)
    m = re.search(r'<dependencyManagement>(.*?)</dependencyManagement>', s, re.S)
    return [(d['groupId'], d['artifactId'], ver(d['version'], p)) for d in
            map(fields, re.findall(r'<dependency>(.*?)</dependency>', m.group(1) if m else '', re.S))
            if d['scope'] != 'import' and ver(d['version'], p)]

def vkey(v):
    main, _, qual = v.partition('-')
    nums = [int(x) if x.isdigit() else 0 for x in main.split('.')] + [0] * 4
    return (nums[:4], 0 if qual else 1, qual)

def closure(roots, forced):
    best, changed = {}, True
    while changed:                                   # walk again until versions are stable
        changed, seen, todo = False, set(), list(roots)
        while todo:
            g, a, v = todo.pop()
            if (g, a) in forced: v = forced[(g, a)]
            elif (g, a) in best and vkey(best[(g, a)]) > vkey(v): v = best[(g, a)]
            if (g, a, v) in seen: continue
            seen.add((g, a, v))
            if (g, a) not in best or vkey(v) > vkey(best[(g, a)]): best[(g, a)] = v; changed = True
            todo += deps(g, a, v)
        for (g, a) in list(best):                    # AndroidX version-alignment constraints
            for cg, ca, cv in constraints(g, a, best[(g, a)]):
                if (cg, ca) in best and (cg, ca) not in forced and vkey(cv) > vkey(best[(cg, ca)]):
                    best[(cg, ca)] = cv; changed = True; roots.append((cg, ca, cv))
    return best

main, test, forced = [], [], {}
section = main
for line in open('android-deps.txt'):
    line = line.split('#')[0].strip()
    if line == '[test]': section = test
    elif line:
        g, a, v = line.rstrip('!').split(':')[:3]
        if line.endswith('!'): forced[(g, a)] = v
        section.append((g, a, v))
cmain = closure(list(main), forced)
call = closure(list(main) + list(test), forced)
lines = []
for (g, a), v in sorted(call.items()):
    # one version per artifact on both class paths: the highest of main+test
    pk = packaging(g, a, v)
    if pk == 'pom': continue                         # nothing to put on a class path
    ty = '<type>aar</type>' if pk == 'aar' else ''
    sc = '' if (g, a) in cmain else '<scope>test</scope>'
    lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{ty}{sc}'
                 '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
block = '\n'.join(lines)
if '--print' in sys.argv: print(block); sys.exit()
p = open('pom.xml').read()
p, n = re.subn(r'(<!-- BEGIN android-deps[^\n]*-->).*?(<!-- END android-deps)',
              lambda m: m.group(1) + '\n' + block + '\n    ' + m.group(2), p, flags=re.S)
if n != 1: sys.exit('pom.xml needs one BEGIN android-deps ... END android-deps marker pair')
open('pom.xml', 'w').write(p)
print(f'{len(lines)} dependencies written to pom.xml')
