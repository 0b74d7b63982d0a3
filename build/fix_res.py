"""Rewrites the unpacked AARs' res in place into what Debian's aapt (version 1) reads: <id> tags become
<item type="id">, <macro> values are put where they are used, and attributes repeated in one
declare-styleable are dropped, percentages in dimen tags become fractions, and formats given to the framework's own attributes. Folders for API levels above 29, which that aapt does not know, go."""
import glob, os, re, shutil, sys

for d in sys.argv[1:]:
    for sub in glob.glob(os.path.join(d, "*-v[0-9]*")):
        if int(re.search(r"-v(\d+)", sub).group(1)) > 29:
            shutil.rmtree(sub)
# framework attributes newer than API 29: declared as the libraries' own, R fields renamed back in aapt.sh
NEWER = ["lStar"]
files = [f for d in sys.argv[1:] for f in glob.glob(os.path.join(d, "**", "*.xml"), recursive=True)]
text = {f: open(f, encoding="utf-8").read() for f in files}
macros = {}
for f, s in text.items():
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', s):
        macros[name] = value.strip()


def dedupe(match):
    seen = set()

    def keep(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr [^>]*/>|<attr [^>]*[^/]>.*?</attr>', keep, match.group(0), flags=re.S)


for f, s in text.items():
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", s)
    new = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', new)
    for _ in range(3):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'(<attr[^>]*?) format="[^"]*"([^>]*name="android:)', r'\1\2', new)
    new = re.sub(r'(<attr[^>]*name="android:[^"]*")\s+format="[^"]*"', r'\1', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item format="fraction" name="\1" type="dimen">\2</item>', new)
    for attr in NEWER:
        new = new.replace('<attr name="android:%s"/>' % attr, '<attr format="float" name="%s"/>' % attr)
    if os.sep + "layout" in f:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'<declare-styleable .*?</declare-styleable>', dedupe, new, flags=re.S)
    if new != s:
        open(f, "w", encoding="utf-8").write(new)
