#!/usr/bin/env python3
# Puts the androidx AARs' classes and the R classes that Debian's aapt makes into local:android:1.
import os, re, subprocess, zipfile
import xml.etree.ElementTree as ET

ROOTS = {('androidx.compose.material3', 'material3'): '1.4.0', ('androidx.compose.ui', 'ui-tooling-preview'): '1.8.2',
         ('androidx.lifecycle', 'lifecycle-viewmodel-compose'): '2.8.7', ('androidx.test', 'monitor'): '1.8.0'}
WORK, AGGREGATE = '.repo/work', '.repo/local/android/1/android-1'


def sh(command):
    subprocess.run(command, shell=True, check=True)


def key(version):
    return tuple(map(int, re.findall(r'\d+', version)))


def path(g, a, v, ext):
    return f".repo/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def resolve(pom, modules):  # each module without its dependencies
    with open(pom, 'w') as f:
        f.write('<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>android</artifactId>'
                '<version>1</version><dependencies>' + ''.join(
                    f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>{t}'
                    '</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>'
                    '</exclusions></dependency>' for (g, a), v, t in modules) + '</dependencies></project>')
    sh(f'mvn -B -q -f {pom} dependency:resolve')


sh(f'mkdir -p {WORK}/r {os.path.dirname(AGGREGATE)}')
versions, packaging = ROOTS, {}
while True:  # the highest version of each module wins, as in Gradle
    resolve(f'{WORK}/pom.xml', [(m, v, 'pom') for m, v in versions.items()])
    found = dict(ROOTS)
    for m, v in versions.items():
        project = ET.parse(path(*m, v, 'pom')).getroot()
        packaging[m] = project.findtext('{*}packaging', 'jar')
        for dep in project.iterfind('{*}dependencies/{*}dependency'):
            module, version = (dep.findtext('{*}groupId'), dep.findtext('{*}artifactId')), dep.findtext('{*}version', '0')
            if key(version) > key(found.get(module, '0')):
                found[module] = version.strip('[]')
    if found == versions:
        break
    versions = found

resolve(f'{WORK}/pom.xml', [(m, v, packaging[m]) for m, v in versions.items()])
res, packages = '', []
for (g, a), v in versions.items():
    if packaging[g, a] == 'aar':
        zipfile.ZipFile(path(g, a, v, 'aar')).extractall(f'{WORK}/{a}')
        if os.path.exists(f'{WORK}/{a}/classes.jar'):
            os.replace(f'{WORK}/{a}/classes.jar', path(g, a, v, 'jar'))
        if os.path.isdir(f'{WORK}/{a}/res'):
            res += f' -S {WORK}/{a}/res'
            packages.append(ET.parse(f'{WORK}/{a}/AndroidManifest.xml').getroot().get('package'))
sh(f"sed -i -e 's/<id name=/<item type=\"id\" name=/' -e '/android:lStar/d' {WORK}/*/res/values*/*.xml")  # for Debian's aapt

sh(f'aapt package -f -m -J {WORK}/r --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res{res} --extra-packages '
   f'{":".join(packages)} -I /usr/share/android-framework-res/framework-res.apk -F {WORK}/app.apk')
sh(f'javac -d {WORK}/r $(find {WORK}/r -name R.java)')
resolve(f'{AGGREGATE}.pom', [(m, v, 'jar') for m, v in versions.items() if os.path.exists(path(*m, v, 'jar'))])
sh(f'jar cf {AGGREGATE}.jar -C {WORK}/r .')
