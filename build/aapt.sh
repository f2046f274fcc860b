#!/usr/bin/env bash
# Runs at generate-sources (exec-maven-plugin). $1 = ${project.build.directory}
#  1. unzips each AAR copied by maven-dependency-plugin (target/aar-files/{main,test}) into target/aar/{main,test}/<name>/
#  2. extracts its classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test), so that
#     javac and surefire see the library classes (Maven never puts an .aar on a class path)
#  3. aapt package: app res + every AAR's res -> app R.java, target/R.txt and target/resources.ap_
#  4. build/libr.py writes each library's R from its own R.txt with the ids of target/R.txt
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

for kind in main test; do
  if [ "$kind" = main ]; then dest="$T/classes"; else dest="$T/test-classes"; fi
  mkdir -p "$dest"
  for f in "$T/aar-files/$kind"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$T/aar/$kind/$n"
    [ -f "$d/.unpacked" ] && [ -f "$dest/.aar-$n" ] && continue
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$dest"; fi
    done
    # aapt1 (Debian, platform 29) rejects some constructs of aapt2-era AARs; rewrite them in the unpacked copy
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.unpacked" "$dest/.aar-$n"
  done
done

stamp="$T/resources.ap_"
gen="$T/generated-sources/r"
if [ -f "$stamp" ] && [ -d "$gen" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" "$B/build" -newer "$stamp" -print -quit)" ]; then
  echo "aapt: resources unchanged"; exit 0
fi

# Resource dirs: app first (it wins), then libraries; aapt1 -S: the left-most dir takes precedence.
order=(material appcompat appcompat-resources constraintlayout)
resargs=(-S "$B/src/main/res")
declare -A seen=()
add_lib() { local d=$1; [ -n "${seen[$d]:-}" ] && return; seen[$d]=1; [ -d "$d/res" ] && resargs+=(-S "$d/res"); return 0; }
for p in "${order[@]}"; do for d in "$T/aar/main/$p"-[0-9]*; do [ -d "$d" ] && add_lib "$d"; done; done
for d in "$T"/aar/main/*; do case "$(basename "$d")" in core-[0-9]*) continue;; esac; add_lib "$d"; done
for d in "$T"/aar/main/core-[0-9]*; do add_lib "$d"; done

rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${resargs[@]}" "${assets[@]}" \
  -J "$gen" \
  --output-text-symbols "$T" \
  -F "$T/resources.ap_"
python3 "$B/build/libr.py" "$T" "$gen" "$B/src/main/java"
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, resources.ap_ $(stat -c %s "$T/resources.ap_") bytes"
