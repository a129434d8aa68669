#!/usr/bin/env python3
"""Keeps build-excluded.txt at the files that do not compile yet.

  python3 tools/exclusions.py [PREFIX ...]

First takes every listed file that starts with one of the PREFIXes (paths under src/main/java, e.g.
com/lorlanex/android/platform/) off the list ("-" for all), then compiles (mvn -o compile) and adds each
first-commit file that the Kotlin compiler or javac reports an error in, again and again until the
build compiles. New files are never listed: an error in one of them stops the script."""
import os, re, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listfile = os.path.join(root, 'build-excluded.txt')
src = os.path.join(root, 'src', 'main', 'java')


def first_commit_files():
    rev = subprocess.run(['git', 'rev-list', '--max-parents=0', 'HEAD'], cwd=root, capture_output=True, text=True).stdout.split()[-1]
    out = subprocess.run(['git', 'ls-tree', '-r', '--name-only', rev, 'src/main/java/'], cwd=root, capture_output=True, text=True).stdout
    return {l[len('src/main/java/'):] for l in out.split()}


def read():
    if not os.path.exists(listfile):
        return set()
    return {l.strip() for l in open(listfile) if l.strip() and not l.startswith('#')}


def write(s):
    with open(listfile, 'w') as f:
        f.write(''.join(p + '\n' for p in sorted(s)))


ERR = re.compile(r'^\[ERROR\] (?:file://)?(?:.*?/target/build-src/)([^:\s\[]+\.(?:kt|java))')
CRASH = re.compile(r'While analysing (?:.*?/target/build-src/)([^:\s]+\.kt)')

def main():
    ours = first_commit_files()
    excluded = read()
    prefixes = sys.argv[1:]
    if prefixes:
        excluded = {p for p in excluded if not ('-' in prefixes or any(p.startswith(x) for x in prefixes))}
        write(excluded)
    rnd = 0
    while True:
        rnd += 1
        r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], cwd=root, capture_output=True, text=True)
        if r.returncode == 0:
            print(f'round {rnd}: compiles; {len(excluded)} files listed')
            return
        bad = set()
        for line in r.stdout.splitlines():
            m = ERR.match(line) or CRASH.search(line)
            if m:
                bad.add(m.group(1))
        new = {b for b in bad if b in ours and b not in excluded}
        foreign = {b for b in bad if b not in ours}
        if foreign:
            print('errors in files that may not be listed:', *sorted(foreign), sep='\n  ')
        if not new:
            print(r.stdout[-4000:])
            sys.exit('no listable file to add: see the errors above')
        excluded |= new
        write(excluded)
        print(f'round {rnd}: +{len(new)} files, {len(excluded)} listed', flush=True)


main()
