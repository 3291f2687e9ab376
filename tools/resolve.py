#!/usr/bin/env python3
"""Dev-time helper: Gradle-like (highest version wins) resolution over POMs, for a flat Maven dependency list.
usage: resolve.py REPO roots.txt   (roots: g:a:v[:test] per line)"""
import sys, os, re, subprocess, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
REPO, ROOTS = sys.argv[1], sys.argv[2]
NS = '{http://maven.apache.org/POM/4.0.0}'
def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            q = {'alpha': -3, 'beta': -2, 'rc': -1}
            m = re.match(r'([a-z]+)(\d*)', p.lower())
            if m and m.group(1) in q: out.append((0, q[m.group(1)], int(m.group(2) or 0)))
            else: out.append((1, 0, p))
    return out + [(1.5, 0, '')]  # release > qualifier
def pomfile(g, a, v): return f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pomfile(*x))]
    if not gavs: return
    def one(x):
        subprocess.run(['mvn', '-q', '-B', f'-Dmaven.repo.local={REPO}', '-f', os.path.join(os.path.dirname(os.path.abspath(__file__)), 'empty-pom.xml'), 'dependency:get', '-Dtransitive=false', f'-Dartifact={x[0]}:{x[1]}:{x[2]}:pom'], stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    with ThreadPoolExecutor(8) as ex: list(ex.map(one, gavs))
cache = {}
avail = {}
def available(g, a, v):  # a constraint to a version the registry lacks is skipped (a mix, as in ui-test 1.9.3 + ui 1.9.4)
    if (g, a, v) not in avail: fetch([(g, a, v)]); avail[(g, a, v)] = os.path.exists(pomfile(g, a, v))
    return avail[(g, a, v)]
def pom(g, a, v):
    if (g, a, v) in cache: return cache[(g, a, v)]
    f = pomfile(g, a, v)
    if not os.path.exists(f): return None
    r = ET.parse(f).getroot()
    t = lambda e, n: (e.findtext(NS + n) or '').strip()
    props = {'project.version': v, 'version': v, 'project.groupId': g}
    pe = r.find(NS + 'properties')
    if pe is not None:
        for c in pe: props[c.tag.replace(NS, '')] = (c.text or '').strip()
    sub = lambda s: re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    deps = []
    ds = r.find(NS + 'dependencies')
    for d in (ds if ds is not None else []):
        if t(d, 'scope') in ('test', 'provided', 'system', 'import') or t(d, 'optional') == 'true': continue
        ver = sub(t(d, 'version'))
        m = re.match(r'^\[([^,\]]+)(,([^\]\)]*))?[\]\)]$', ver)
        if m: ver = m.group(1)
        deps.append((sub(t(d, 'groupId')), t(d, 'artifactId'), ver))
    cons = []  # Gradle-published POMs carry version constraints (alignment) as dependencyManagement
    dm = r.find(NS + 'dependencyManagement')
    for d in (dm.iter(NS + 'dependency') if dm is not None else []):
        if t(d, 'scope') == 'import': continue
        m = re.match(r'^\[([^,\]]+)', sub(t(d, 'version'))); cv = m.group(1) if m else sub(t(d, 'version'))
        if cv and '$' not in cv: cons.append((sub(t(d, 'groupId')), t(d, 'artifactId'), cv))
    cache[(g, a, v)] = (t(r, 'packaging') or 'jar', deps, cons)
    return cache[(g, a, v)]
roots = []
for line in open(ROOTS):
    line = line.split('#')[0].strip()
    if line: p = line.split(':'); roots.append((p[0], p[1], p[2], len(p) > 3))
sel = {}
for g, a, v, _ in roots: sel[(g, a)] = max(sel.get((g, a), v), v, key=vkey)
missing = set()
for it in range(30):
    req = dict(); scope = {}
    stack = [(g, a, True) for g, a, v, tst in roots if tst] + [(g, a, False) for g, a, v, tst in roots if not tst]
    seen = set(); need = []
    while stack:
        g, a, tst = stack.pop()
        if (g, a, tst) in seen or ((g, a, False) in seen): continue
        seen.add((g, a, tst)); scope[(g, a)] = 'test' if tst and scope.get((g, a)) != 'main' else 'main'
        v = sel[(g, a)]
        p = pom(g, a, v)
        if p is None: need.append((g, a, v)); continue
        for dg, da, dv in p[1]:
            if not dv: continue
            if (dg, da) not in sel: sel[(dg, da)] = dv
            elif vkey(dv) > vkey(sel[(dg, da)]): req[(dg, da)] = max(req.get((dg, da), dv), dv, key=vkey)
            stack.append((dg, da, tst))
        for cg, ca, cv in p[2]:  # a constraint only raises a version already in the graph
            if (cg, ca) in sel and vkey(cv) > vkey(sel[(cg, ca)]) and available(cg, ca, cv): req[(cg, ca)] = max(req.get((cg, ca), cv), cv, key=vkey)
    if need:
        fetch(need)
        still = [x for x in need if not os.path.exists(pomfile(*x))]
        missing |= set(still)
        for x in still: cache[x] = ('missing', [], [])
        continue
    if not req: break
    for k, v in req.items(): sel[k] = v
for k in sorted(sel):
    if (k[0], k[1], False) not in seen and (k[0], k[1], True) not in seen: continue
    v = sel[k]; p = pom(*k, v)
    pk = p[0] if p else 'MISSING'
    print(f"{k[0]}:{k[1]}:{v}:{pk}:{scope.get(k,'?')}")
for m in sorted(missing): print('MISSING-POM', ':'.join(m), file=sys.stderr)
