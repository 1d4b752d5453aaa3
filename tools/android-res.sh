#!/usr/bin/env bash
# Unpacks the AARs (classes into target/classes, which antrun has just emptied, and
# target/test-classes), packages app + library resources with aapt 10 (Debian), generates the R
# classes and Robolectric's test_config.properties. Run by the pom (exec-maven-plugin,
# generate-sources), before kapt.
# Usage: tools/android-res.sh BASEDIR BUILD_DIR ANDROID_ALL_JAR MAIN_AARS TEST_AARS
#   (*_AARS: ':'-separated .aar paths from dependency:build-classpath)
set -euo pipefail
BASE=$1; OUT=$2; ANDROID_ALL=$3; MAIN_AARS=${4:-}; TEST_AARS=${5:-}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
A=$OUT/android                      # work dir
GEN=$OUT/generated-sources/android-r
PKG=com.sybebex.projects.bembos
COMMITTED_R=$BASE/src/main/java/${PKG//.//}/R.java
JAVA="java -Xshare:auto -XX:TieredStopAtLevel=1"

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-res: installing aapt and android-framework-res (Debian)"
    apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
  else
    echo "android-res: needs aapt and $FRAMEWORK_RES: apt-get install aapt android-framework-res" >&2; exit 1
  fi
fi

# 0. AARs: unpack; their classes go to target/classes (main) or target/test-classes (test only).
mkdir -p "$A"
$JAVA "$BASE/tools/AarUnpack.java" "$A/aars-main" "$OUT/classes" "$MAIN_AARS"
$JAVA "$BASE/tools/AarUnpack.java" "$A/aars-test" "$OUT/test-classes" "$TEST_AARS"
printf '%s\n%s\n' "$MAIN_AARS" "$TEST_AARS" > "$A/aars.txt.new"
if cmp -s "$A/aars.txt.new" "$A/aars.txt"; then rm "$A/aars.txt.new"; else mv "$A/aars.txt.new" "$A/aars.txt"; fi

# Robolectric: where the binary resources are (written every run: target/test-classes is emptied).
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$PKG
PROPS

# Inputs unchanged since the last run? Then nothing to do.
STAMP=$A/resources.ap_
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$COMMITTED_R" \
      "$A/aars.txt" "$BASE/tools" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "android-res: up to date"; exit 0
fi

# 1. aapt2-era AAR resources -> aapt 10 (macros, <id>, fraction dimens, forward @id).
#    The app's res/ gets the same treatment in a copy.
LIB_RES=()
for m in $(find "$A/aars-main" "$A/aars-test" -maxdepth 2 -name AndroidManifest.xml | sort); do
  d=$(dirname "$m"); [ -d "$d/res" ] && LIB_RES+=("$d/res")
done
rm -rf "$A/app-res"; mkdir -p "$A/app-res"; [ ! -d "$BASE/src/main/res" ] || cp -r "$BASE/src/main/res/." "$A/app-res/"
$JAVA "$BASE/tools/AarResFix.java" "$A/app-res" "${LIB_RES[@]}"

# 2. Framework resources newer than API 29 (android:lStar, system colors...) at their real ids.
if [ ! -f "$A/framework-stub.apk" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" > "$A/framework-res.dump" 2>/dev/null
  $JAVA "$BASE/tools/FrameworkStub.java" "$ANDROID_ALL" "$A/framework-res.dump" "$A/framework-stub"
  "$AAPT" package -f -x -M "$A/framework-stub/AndroidManifest.xml" -S "$A/framework-stub/res" -F "$A/framework-stub.apk"
fi

# 3. public.xml: the committed R.java ids of the resources that res/ defines (anim/attr type bytes
#    swapped: aapt 10 wants attr = 0x01). No placeholders: what code uses, res/ must define.
rm -rf "$A/r-names"
$JAVA "$BASE/tools/PublicXml.java" "$COMMITTED_R" "$A/r-names" "$A/app-res"

# 4. Package. First -S wins on duplicates: app, public.xml, then the libraries.
S_ARGS=(-S "$A/app-res" -S "$A/r-names")
for r in "${LIB_RES[@]}"; do S_ARGS+=(-S "$r"); done
rm -rf "$GEN"; mkdir -p "$GEN"
# Assets the libraries ship in their AARs (e.g. a device-name database), first one wins.
rm -rf "$A/assets"; mkdir -p "$A/assets"
for d in "$A"/aars-main/*/assets; do if [ -d "$d" ]; then cp -rn "$d"/. "$A/assets"/; fi; done
"$AAPT" package -f -m --auto-add-overlay --non-constant-id \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" -I "$A/framework-stub.apk" \
  -A "$A/assets" "${S_ARGS[@]}" -J "$GEN" --output-text-symbols "$A" -F "$A/resources.ap_.tmp" 2> "$A/aapt.log" \
  || { grep -v -e '^ResourceType W' -e 'Package not found for resource' "$A/aapt.log" >&2; exit 1; }
mv "$A/resources.ap_.tmp" "$A/resources.ap_"

# 5. R classes of the library packages: their own symbols, final ids.
LIBS=()
for r in "${LIB_RES[@]}"; do
  d=$(dirname "$r"); [ -s "$d/R.txt" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$p" != "$PKG" ] && LIBS+=("$p=$d/R.txt")
done
$JAVA "$BASE/tools/LibR.java" "$A/R.txt" "$GEN" "${LIBS[@]}"

echo "android-res: $(grep -c . "$A/R.txt") symbols, ${#LIBS[@]} library R classes"
