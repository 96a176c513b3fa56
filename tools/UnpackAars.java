/*
 * Unpacks each AAR named on the command line once into target/aars/<name>, and copies the classes
 * from its jars into a class directory, using a stamp file so that a rerun skips work already
 * done. Only main-scope AARs pass their res directories and manifest packages on to the single
 * aapt call at the end. That call builds R classes for the app and for each such package, and
 * fails the build if aapt exits non-zero.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step run by Maven at generate-sources: unpacks each Android library (AAR), copies its
 * classes into target/classes (test-only AARs into target/test-classes), rewrites the three
 * resource constructs Debian's aapt v1 refuses, then runs aapt once to make R and the resource apk.
 * Arguments: target dir, generated R dir, main AAR paths, test-scope AAR paths (path lists).
 */
public class UnpackAars {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path gen = Paths.get(args[1]);
        List<String> main = split(args.length > 2 ? args[2] : "");
        List<String> all = split(args.length > 3 ? args[3] : "");
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        // Main AARs come first, then test AARs not already listed; an AAR in both lists is treated
        // as main everywhere, since each later check asks main.contains.
        List<String> order = new ArrayList<>(main);
        for (String aar : all) if (!order.contains(aar)) order.add(aar);
        for (String aar : order) {
            // Every ".aar" in the file name is removed, so "core-1.0.aar" gives the name
            // "core-1.0".
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path dir = target.resolve("aars").resolve(name);
            Path classes = target.resolve(main.contains(aar) ? "classes" : "test-classes");
            Path stamp = classes.resolve(".aar-" + name);
            // The unpacked directory doubles as a cache: when it already exists, neither the unzip
            // nor the resource rewrite runs again.
            if (!Files.exists(dir)) {
                unzip(Files.newInputStream(Paths.get(aar)), dir, null);
                fixResources(dir.resolve("res"));
            }
            // The stamp ".aar-<name>" sits inside the class directory, so deleting target/classes
            // makes the jars be copied again even when the AAR is still unpacked.
            if (!Files.exists(stamp)) {
                Files.createDirectories(classes);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (DirectoryStream<Path> s = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                        for (Path p : s) jars.add(p);
                    }
                // META-INF entries are skipped so that manifests and signature files from the jars
                // stay out of the class output; later jars overwrite same-named classes from
                // earlier ones.
                for (Path jar : jars) unzip(Files.newInputStream(jar), classes, "META-INF/");
                Files.createFile(stamp);
            }
            if (!main.contains(aar)) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
            Path rtxt = dir.resolve("R.txt");
            // Only an AAR with a non-empty R.txt adds its manifest package to --extra-packages,
            // and each package is added once.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String manifest = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        Files.createDirectories(gen);
        Path base = target.getParent();
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.add("-A");
            cmd.add(base.resolve("src/main/assets").toString());
        }
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        cmd.add("--extra-packages");
        // Packages are joined with ':'; when none qualify, aapt still gets an empty argument.
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * Keeps only entries ending in ".aar"; with ':' as separator, "a.jar:b.aar" gives [b.aar], and
     * "" gives an empty list.
     */
    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(File.pathSeparator)) if (s.endsWith(".aar")) out.add(s);
        return out;
    }

    static void unzip(InputStream in, Path dir, String skipPrefix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parent directories are created for every file, because a zip need not list
                    // its directory entries.
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Rewrites every .xml file under res in place; a missing res directory is a no-op.
     */
    static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files = new ArrayList<>();
        try (java.util.stream.Stream<Path> s = Files.walk(res)) {
            s.filter(f -> f.toString().endsWith(".xml")).forEach(files::add);
        }
        for (Path f : files) {
            String text = new String(Files.readAllBytes(f), "UTF-8");
            String fixed;
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // In values folders, <id name="x"/> becomes <item type="id" name="x"/>, and format
                // is stripped from attr declarations named android:..., whether it comes before or
                // after the name.
                fixed = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                        .replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            } else {
                // Outside values folders, "@id/x" becomes "@+id/x", so aapt declares the id
                // itself.
                fixed = text.replace("\"@id/", "\"@+id/");
            }
            // Only changed files are written, so untouched files keep their timestamps.
            if (!fixed.equals(text)) Files.write(f, fixed.getBytes("UTF-8"));
        }
    }
}
