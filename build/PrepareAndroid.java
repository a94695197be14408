/*
 * Build step run by pom.xml (generate-sources) with the JDK's single-file launcher. Maven cannot put
 * AARs on a class path nor compile Android resources, so this step:
 *  1. unzips each AAR of target/aars/{main,test} and its classes.jar and libs/*.jar into
 *     target/classes (main) or target/test-classes (test);
 *  2. rewrites the AARs' aapt2-made res/ into a form Debian's aapt v1 reads;
 *  3. takes the API-34 framework resource table out of android-all 14 (target/framework);
 *  4. runs aapt once over src/main/res and every AAR's res/, writing the library R classes to
 *     target/generated-sources/r and the resource apk to target/resources.ap_ (the app's own R is
 *     the R.java of src/main/java, its ids pinned by res/values/public.xml);
 *  5. writes Robolectric's com/android/tools/test_config.properties into target/test-classes.
 * Usage: java build/PrepareAndroid.java <project dir>
 */

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    static final String APP_PACKAGE = "com.mx.lanlelin.iconchanger.themes";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // With no argument, the working directory is the project dir. Normalizing it keeps every
        // derived path in one form for the startsWith check in unzip.
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        // Each AAR gets its own directory here, and later runs reuse that directory.
        Path aarDir = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Both scopes unpack into target/aar, but only main AARs feed resource dirs and R packages
        // to aapt; test AARs only add classes.
        for (String scope : new String[] {"main", "test"}) {
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(classes);
            for (Path aar : list(target.resolve("aars").resolve(scope), ".aar")) {
                // The directory name is the file name without ".aar", so
                // target/aars/main/foo-1.2.aar unpacks to target/aar/foo-1.2.
                Path out = aarDir.resolve(aar.getFileName().toString().replace(".aar", ""));
                // Jars are copied and res is rewritten only on the run that first unpacks an AAR.
                // Deleting its directory under target/aar makes the next run do both again.
                if (!Files.isDirectory(out)) {
                    unzip(aar, out);
                    for (Path jar : jarsOf(out)) unzip(jar, classes);
                    if (Files.isDirectory(out.resolve("res"))) rewriteRes(out.resolve("res"));
                }
                // This also runs for AARs unpacked on earlier runs, so every run rebuilds the res
                // and package lists that aapt receives.
                if (scope.equals("main") && Files.isDirectory(out.resolve("res"))) {
                    resDirs.add(out.resolve("res"));
                    String pkg = packageOf(out.resolve("AndroidManifest.xml"));
                    // Duplicates are dropped and first-seen order is kept, because the list
                    // becomes aapt's colon-joined --extra-packages value.
                    if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
                }
            }
        }
        // Macros are inlined only in the AAR res dirs, and before aapt reads them.
        inlineMacros(resDirs);
        Path framework = frameworkApk();
        Path apk = target.resolve("resources.ap_");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path gen = target.resolve("generated-sources/r");
        // aapt reruns when the apk is missing, or when anything under src/main/res or
        // src/main/assets, or the manifest, is newer than the apk. A change only inside an AAR's
        // res does not trigger a rerun.
        if (!Files.exists(apk) || newer(base.resolve("src/main/res"), apk) || newer(manifest, apk)
                || newer(base.resolve("src/main/assets"), apk)) {
            // -f overwrites outputs, -m creates package directories under the -J dir,
            // --auto-add-overlay lets later -S dirs add resources the first lacks, and
            // --non-constant-id makes the R fields non-final.
            List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                    "--non-constant-id", "-M", manifest.toString(), "-S", base.resolve("src/main/res").toString()));
            // aapt v1 gives precedence to the leftmost -S dir. So src/main/res overrides every
            // AAR, and AARs earlier in sorted file order override later ones.
            for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
            if (Files.isDirectory(base.resolve("src/main/assets")))
                cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
            // Emptying the R dir first keeps R classes of AARs that are no longer present from
            // staying in the build.
            deleteTree(gen);
            Files.createDirectories(gen);
            // -I supplies the framework table for android: references, -J receives the R.java
            // files, -F names the resource apk, and --extra-packages writes the R class again
            // under each library package.
            cmd.addAll(List.of("-I", framework.toString(), "-J", gen.toString(), "-F", apk.toString(),
                    "--extra-packages", String.join(":", packages)));
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            if (p.waitFor() != 0) {
                // Deleting a partial apk makes the next run retry, since a missing apk alone
                // forces aapt.
                Files.deleteIfExists(apk);
                throw new IllegalStateException("aapt failed");
            }
            // R.java of src/main/java is the app's R; aapt's copy of it is dropped.
            Files.deleteIfExists(gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"));
        }
        // This file is rewritten on every run, even when aapt was skipped, and it holds absolute
        // paths to the manifest and apk.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing directory gives an empty list, so an absent scope dir or libs dir is not an
        // error.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Files.list is one level deep. Sorting gives the stable order that overwrite and
            // precedence depend on, and an empty suffix keeps every entry.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> jarsOf(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        // classes.jar goes first, so libs jars copied after it overwrite entries with the same
        // name; across AARs, the last jar copied wins.
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        jars.addAll(list(aar.resolve("libs"), ".jar"));
        return jars;
    }

    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entry names are resolved against into and normalized. A name such as "../x" ends
                // up outside into and the check below skips it.
                Path out = into.resolve(e.getName()).normalize();
                if (!out.startsWith(into)) continue;
                if (e.isDirectory()) Files.createDirectories(out);
                else {
                    // The parent is created for every file, because a zip need not list its
                    // directories.
                    Files.createDirectories(out.getParent());
                    // Copying from the ZipInputStream reads only the bytes of the current entry.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static String packageOf(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." anywhere in the raw text. A manifest without one gives
        // null, and that AAR adds no extra R package.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** The aapt2 forms that aapt v1 refuses, put in the older forms. */
    static void rewriteRes(Path res) throws IOException {
        for (Path dir : list(res, "")) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            // Any version qualifier above 34 removes the whole directory: values-v35 is deleted
            // and drawable-v21 stays. The first "-v" followed by digits in the name decides.
            if (v.find() && Integer.parseInt(v.group(1)) > 34) {
                deleteTree(dir);
                continue;
            }
            boolean values = dir.getFileName().toString().startsWith("values");
            for (Path f : list(dir, ".xml")) {
                // s keeps the original text so that the file is written only when a rewrite
                // changed it.
                String s = Files.readString(f), t = s;
                if (values) {
                    // Id declarations, self-closed or empty, become generic id items. A dimen
                    // ending in % becomes a fraction item, e.g. <dimen name="w">50%</dimen> turns
                    // into <item type="dimen" name="w" format="fraction">50%</item>.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                         .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                         .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                                 "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                    // Attr tags in the android namespace lose their format attribute, e.g. <attr
                    // name="android:gravity" format="enum"/> keeps only its name. quoteReplacement
                    // stops $ or \ in the tag from being read as group references.
                    t = Pattern.compile("<attr [^>]*name=\"android:[^>]*>").matcher(t).replaceAll(
                            a -> Matcher.quoteReplacement(a.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                } else {
                    // Outside values dirs, every quoted @id/ reference becomes @+id/, so aapt
                    // creates the id even when no file declares it.
                    t = t.replace("\"@id/", "\"@+id/");
                }
                // Files that are left unchanged keep their timestamps.
                if (!t.equals(s)) Files.writeString(f, t);
            }
        }
    }

    /** aapt v1 has no macro resources: each @macro/x is replaced by its value and the macros dropped. */
    static void inlineMacros(List<Path> resDirs) throws IOException {
        // The leading \s* also takes the whitespace before each definition, so removed macros
        // leave no blank lines behind.
        Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        // Only XML files directly inside each type directory of the AAR res dirs are scanned;
        // deeper files are not.
        for (Path res : resDirs)
            for (Path dir : list(res, ""))
                files.addAll(list(dir, ".xml"));
        for (Path f : files) {
            String s = Files.readString(f);
            if (!s.contains("<macro")) continue;
            // Values are trimmed, and for a name defined twice the file read last wins, since put
            // replaces the earlier value.
            Matcher m = def.matcher(s);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(f, def.matcher(s).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String s = Files.readString(f), t = s;
            // Replacement repeats because a macro value may itself be a @macro/ reference. A name
            // with no definition becomes @null.
            while (t.contains("@macro/")) {
                t = use.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
            }
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /** resources.arsc and AndroidManifest.xml of android-all 14, as a framework apk for aapt's -I. */
    static Path frameworkApk() throws IOException {
        Path apk = target.resolve("framework/framework-res-34.apk");
        // Built once and then reused. Deleting the apk makes the next run rebuild it from the jar.
        if (Files.exists(apk)) return apk;
        // Uses the first .jar in target/framework by sorted name; with no jar, get(0) throws
        // IndexOutOfBoundsException. The .apk written here never matches that suffix.
        Path jar = list(target.resolve("framework"), ".jar").get(0);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.getName().equals("resources.arsc") || e.getName().equals("AndroidManifest.xml")) {
                    // A fresh entry that carries only the name lets the output stream compute the
                    // size, CRC and compression itself.
                    out.putNextEntry(new ZipEntry(e.getName()));
                    in.transferTo(out);
                    out.closeEntry();
                }
            }
        }
        return apk;
    }

    static boolean newer(Path path, Path than) throws IOException {
        // A missing path never counts as newer, so a project without assets never forces a rerun.
        if (!Files.exists(path)) return false;
        // than must exist. In main, the apk-exists test comes first and || skips the rest, so this
        // is only reached when the apk exists.
        long t = Files.getLastModifiedTime(than).toMillis();
        // Files.walk includes path itself, so a single file such as the manifest is compared
        // directly.
        try (Stream<Path> s = Files.walk(path)) {
            return s.anyMatch(p -> {
                try {
                    return Files.getLastModifiedTime(p).toMillis() > t;
                } catch (IOException e) {
                    // A timestamp that cannot be read counts as newer, so doubt leads to a
                    // rebuild.
                    return true;
                }
            });
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, e.g. a/b/c before a/b, so each
            // directory is empty when it is deleted. All paths are collected before the first
            // delete.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
