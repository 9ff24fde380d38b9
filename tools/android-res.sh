#!/usr/bin/env bash
# Android resource/AAR step for a Maven (no Gradle, no SDK) build. Run by exec-maven-plugin in generate-sources.
#   $1 = project basedir, $2 = build dir (target)
# Inputs : target/aar-main.txt, target/aar-all.txt: ':'-separated AAR paths written by maven-dependency-plugin:build-classpath
#          (aar-main = compile+runtime scope, in Maven resolution order; aar-all = also test scope)
#          src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional)
# Outputs: AAR classes.jar (+ libs/*.jar) unpacked into target/classes (test-only AARs into target/test-classes)
#          target/generated-sources/r/**/R.java  (app package; every AAR package gets a stub R extending it)
#          target/android/resources.ap_          (aapt-compiled resources.arsc + res/ + manifest)
#          target/android/assets                 (merged assets)
#          target/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=${2:-$BASE/target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)

if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-res.sh: needs Debian packages 'aapt' and 'android-framework-res' (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi

rm -rf "$T/aar" "$T/generated-sources/r" "$T/android" "$T/generated-test-resources/robolectric"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android/assets" \
         "$T/generated-test-resources/robolectric/com/android/tools"

# aapt v1 rejects some aapt2-era syntax found in AAR values: rewrite it (semantics unchanged)
#  - <id name="x"/>                              -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1, ...)
#  - <attr format="dimension" name="android:x"/> -> <attr name="android:x"/>     (constraintlayout 2.1: "already defined")
#  - "@id/x" forward references in layouts         -> "@+id/x"                   (material 1.4: "No resource found")
patch_res() {
  local f
  for f in "$1"/res/layout*/*.xml "$1"/res/xml*/*.xml; do
    [ -f "$f" ] && sed -i -E 's#"@id/#"@+id/#g' "$f"
  done
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
              -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$f"
  done
}

unpack_classes() { # $1 = unpacked aar dir, $2 = destination classes dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || true
  done
}

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=(org.litepal com.zero.magicshow lib.media.picker cc.shinichi.library)  # stand-ins in stubs/ that read their own R
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/android/assets/"
MAIN_AARS=$(tr ':' '\n' < "$T/aar-main.txt")
ALL_AARS=$(tr ':' '\n' < "$T/aar-all.txt")
# AARs in Maven's resolution order (direct deps before their deps): aapt -S is first-wins (left to right),
# so app res overrides library res, and a library overrides its dependencies.
for aar in $MAIN_AARS; do
  name=$(basename "$aar" .aar); d="$T/aar/$name"
  unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$T/classes"
  patch_res "$d"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/android/assets/"
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
done
# test-scope-only AARs (e.g. androidx.test:monitor pulled by Robolectric): classes only
for aar in $ALL_AARS; do
  name=$(basename "$aar" .aar)
  printf '%s\n' "$MAIN_AARS" | grep -qxF "$aar" && continue
  d="$T/aar/test-$name"; unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$T/test-classes"
done

# aapt generates R.java for the app package only. Each library package gets a tiny R whose nested classes
# extend the app's (JVM field resolution walks superclasses, so library bytecode doing
# getstatic androidx/appcompat/R$styleable.ActionBar finds the inherited field). aapt's own
# --extra-packages would write a full 3 MB copy of R per library (145 MB of sources, +25 s javac).
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" -A "$T/android/assets" \
  -J "$T/generated-sources/r" -F "$T/android/resources.ap_"
APP_R="$T/generated-sources/r/${APP_PKG//.//}/R.java"
sed -i -E 's/^(    public static) final (class [A-Za-z_]+ \{)/\1 \2/' "$APP_R"
TYPES=$(sed -n -E 's/^    public static class ([A-Za-z_]+) \{.*/\1/p' "$APP_R")
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  mkdir -p "$T/generated-sources/r/${pkg//.//}"
  { echo "package $pkg;"; echo "public final class R {"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$T/generated-sources/r/${pkg//.//}/R.java"
done

cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$T/android/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res.sh: R for $APP_PKG + ${#PKGS[@]} library packages; resources -> $T/android/resources.ap_"
