#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the aars onto the classpath, compiles the
# resources with Debian's aapt into R classes, writes Robolectric's test config, and stages the
# app's sources (all of src/main/java less the out-of-build list in pom.xml's OUT_OF_BUILD).
set -euo pipefail

base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aar="$target/aar"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$aar" "$target/classes" "$target/test-classes"

tr ':' '\n' < "$aar/compile.cp" | grep '\.aar$' | sort -u > "$aar/compile.aars" || true
tr ':' '\n' < "$aar/test.cp" | grep '\.aar$' | sort -u > "$aar/test.aars" || true

# 1. Unpack every aar (compile scope into target/classes, test-only ones into target/test-classes).
unpack() { # aar file, classes dir
    local file=$1 dest=$2 name dir
    name=$(basename "$file" .aar)
    dir="$aar/$name"
    [ -f "$dest/.aar-$name" ] && return 0
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$file" -d "$dir"
    local tmp="$aar/tmp-$name"
    rm -rf "$tmp" && mkdir -p "$tmp"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$tmp"
    done
    rm -rf "$tmp/META-INF/MANIFEST.MF" "$tmp/module-info.class" "$tmp/META-INF/versions"
    for module in "$tmp"/META-INF/*.kotlin_module; do
        [ -f "$module" ] && mv "$module" "$tmp/META-INF/${name}__$(basename "$module")"
    done
    if find "$tmp" -name '*.class' -print0 | xargs -0 grep -l 'android/support/' >/dev/null 2>&1; then
        python3 "$base/tools/jetify.py" "$aar/jetifier-core.jar" "$tmp"
    fi
    cp -r "$tmp"/. "$dest"/
    rm -rf "$tmp"
    # Resource syntax that aapt v1 rejects, in the unpacked copy only.
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
        local ids
        ids=$(grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$dir/res" | sed -E 's#@\+?id/##' | sort -u || true)
        if [ -n "$ids" ]; then
            mkdir -p "$dir/res/values"
            { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
              for id in $ids; do echo "    <item type=\"id\" name=\"$id\"/>"; done
              echo '</resources>'; } > "$dir/res/values/zz_forward_ids.xml"
        fi
    fi
    touch "$dest/.aar-$name"
}
while read -r f; do [ -n "$f" ] && unpack "$f" "$target/classes"; done < "$aar/compile.aars"
comm -13 "$aar/compile.aars" "$aar/test.aars" | while read -r f; do
    [ -n "$f" ] && unpack "$f" "$target/test-classes"
done

# 2. Assets: every aar's, then the app's.
assets="$target/merged-assets"
rm -rf "$assets" && mkdir -p "$assets"
while read -r f; do
    d="$aar/$(basename "$f" .aar)/assets"
    [ -d "$d" ] && cp -r "$d"/. "$assets"/
done < "$aar/compile.aars"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets"/. "$assets"/

# 3. aapt: the app's R and the resource table Robolectric loads.
gen="$target/generated-sources/aapt"
rm -rf "$gen" && mkdir -p "$gen"
resdirs=(-S "$base/src/main/res")
while read -r f; do
    d="$aar/$(basename "$f" .aar)/res"
    [ -d "$d" ] && resdirs+=(-S "$d")
done < "$aar/compile.aars"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${resdirs[@]}" -A "$assets" \
    -J "$gen" --output-text-symbols "$target" -F "$target/resources.ap_"

# 4. Each library's R class, with only its own symbols and the final ids.
python3 "$base/tools/library-r.py" "$target/R.txt" "$gen" $(while read -r f; do echo "$aar/$(basename "$f" .aar)"; done < "$aar/compile.aars")

# 5. Robolectric's config.
config="$target/test-config/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=app.bellatra.browser.xm
EOF

# 6. The app's sources and tests, less the out-of-build list (tests named there as test/<path>).
staged="$target/generated-sources/app"
rm -rf "$staged" "$target/classes/app" "$target/test-classes/app" && mkdir -p "$staged"
declare -A out=()
for f in ${OUT_OF_BUILD:-}; do out[$f]=1; done
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | while read -r f; do
    [ -n "${out[$f]:-}" ] && continue
    mkdir -p "$staged/$(dirname "$f")"
    ln -s "$base/src/main/java/$f" "$staged/$f"
done
staged_tests="$target/generated-test-sources/app"
rm -rf "$staged_tests" && mkdir -p "$staged_tests"
(cd "$base/src/test/java" 2>/dev/null && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##') | while read -r f; do
    [ -n "${out[test/$f]:-}" ] && continue
    mkdir -p "$staged_tests/$(dirname "$f")"
    ln -s "$base/src/test/java/$f" "$staged_tests/$f"
done
