# Run by Maven before compiling. copy-dependencies left the AARs in target/aar/<scope>; Maven
# puts no AAR on a class path, so this unpacks them: the libraries' classes go to target/classes
# (target/test-classes for test-only ones), and Debian's aapt compiles the app's res with theirs
# into R for the app and each library, and into target/resources.ap_ that Robolectric reads.
set -e
cd target
res=()
packages=()
for aar in aar/*/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    classes=classes
    case $aar in aar/test/*) classes=test-classes ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $classes; fi
    if [ $classes = classes ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p generated-sources/r
aapt package -f -m -J generated-sources/r -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res -A ../src/main/assets \
    "${res[@]}" --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
