#!/usr/bin/env bash
# Runs before Maven: installs aapt and the framework resources, takes the AndroidX/Material AARs
# apart, and makes R.java and the resource table (target/android/resources.ap_) with aapt.
# Its output, target/android/aar-classes.jar, holds the AARs' classes and the libraries' R
# classes, and is on the build's class path (pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
framework=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi

mkdir -p "$out"
# The class path names the merged jar, so an empty one stands in while Maven fetches the AARs.
[ -f "$out/aar-classes.jar" ] || python3 -c "import zipfile,sys; zipfile.ZipFile(sys.argv[1],'w').close()" "$out/aar-classes.jar"
rm -rf "$out/aars" "$out/libs" "$out/gen" "$out/r-app" "$out/merged"
mvn -B -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory="$out/aars"

res_args=(-S src/main/res -S stubs/databinding/res)
packages=androidx.databinding.library
mkdir -p "$out/merged"
for aar in "$out"/aars/*.aar; do
    lib="$out/libs/$(basename "$aar" .aar)"
    mkdir -p "$lib"
    unzip -q -o "$aar" -d "$lib"
    [ -f "$lib/classes.jar" ] && unzip -q -o "$lib/classes.jar" -d "$out/merged"
    if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
        # aapt reads <item type="id"/> but not the shorter <id/> that newer AARs write.
        find "$lib/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res_args+=(-S "$lib/res")
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)"
    fi
done

mkdir -p "$out/gen"
aapt package -f -m -J "$out/gen" -M src/main/AndroidManifest.xml "${res_args[@]}" \
    --auto-add-overlay --extra-packages "$packages" -I "$framework" -F "$out/resources.ap_"

# The app's R is compiled with the app. The libraries' R classes are compiled apart, since
# src/main/java holds classes named like their nested ones (com/google/android/material/R$animator).
mkdir -p "$out/r-app/jp/garlevio/sys1/android"
mv "$out/gen/jp/garlevio/sys1/android/tv" "$out/r-app/jp/garlevio/sys1/android/"
javac -nowarn -d "$out/merged" $(find "$out/gen" -name R.java)
rm -f "$out/aar-classes.jar"
(cd "$out/merged" && jar cf ../aar-classes.jar .)
