#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven copied to
# target/aar, puts their classes in target/aar-classes, merges their res with the app's
# through aapt, writes R for the app, the base library and every library package that
# has one, and tells Robolectric where the packaged resources are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
x=$target/aar/x
rm -rf "$x" "$target/aar-classes" "$target/generated-sources/r"
mkdir -p "$x" "$target/aar-classes" "$target/generated-sources/r"

for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$x/$name"
done
# aapt1 reads ids declared as <item type="id">, not as the newer <id> tag
find "$x" -path '*/res/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
# the support-library copies first, so that the androidx copies of shared classes win
for dir in "$x"/com.android.support.* "$x"/*; do
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$target/aar-classes"; fi
done
rm -rf "$target/aar-classes/META-INF"

res=()
packages=cn.com.draralor.jrdlibrary
for dir in "$x"/*; do
  name=$(basename "$dir")
  # one copy of appcompat/core/coordinatorlayout res: the androidx one
  if [ -d "$dir/res" ] && [[ $name != com.android.support.* ]]; then
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
# The support-library app's AppCompat inflates its own window layouts, which name android.support.v7
# classes, while the merged table holds androidx's copies of the same names. Its layouts go in under a
# prefix, and its R (below) points at them.
support=$target/support-res
rm -rf "$support"
for layout in "$x"/com.android.support.appcompat-v7-*/res/layout*/*.xml; do
  dir=$support/$(basename "$(dirname "$layout")")
  mkdir -p "$dir"
  sed 's#@layout/abc_#@layout/support_abc_#g' "$layout" > "$dir/support_$(basename "$layout")"
done
res+=(-S "$support")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" \
  -J "$target/generated-sources/r" \
  --extra-packages "$packages" \
  -F "$target/resources.ap_"

r=$target/generated-sources/r
python3 - "$r/cn/elletix/petxin/R.java" "$r/android/support/v7/appcompat/R.java" <<'PY'
import re, sys
app, sup = (open(f).read() for f in sys.argv[1:])
ids = dict(re.findall(r'public static final int support_(abc_\w+)=(0x[0-9a-f]+);', app))
def point(m):
    return re.sub(r'public static final int (abc_\w+)=0x[0-9a-f]+;',
                  lambda n: 'public static final int %s=%s;' % (n.group(1), ids.get(n.group(1), n.group(0).split('=')[1][:-1])), m.group(0))
sup = re.sub(r'public static final class layout \{.*?\n    \}', point, sup, flags=re.S)
open(sys.argv[2], 'w').write(sup)
PY

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=cn.elletix.petxin
EOF
