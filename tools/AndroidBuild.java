// The Android part of the Maven build (exec-maven-plugin, generate-sources), JDK only:
// 1. unpacks the AARs: classes into target/classes (test-only ones into target/test-classes);
// 2. compiles the libraries' and the app's resources with Debian's aapt2 and links them against Debian's
//    framework-res.apk into target/app-res.apk, keeping the pinned ids of src/main/stable-ids.txt;
// 3. writes and compiles R for the app and for every library package, and Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AndroidBuild {
    static final String PACKAGE = "com.norvelio.metalcharts";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * main sets target from its first argument before any helper runs, since all of them resolve
     * paths against it; base is the working directory.
     */
    static Path target, base = Paths.get("").toAbsolutePath();

    /**
     * Needs aars-main.txt and aars-test.txt in the target folder; an AAR on both lists goes only
     * into classes, and resources come from the main AARs alone.
     */
    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]).toAbsolutePath();
        List<Path> main = readList("aars-main.txt"), testOnly = readList("aars-test.txt");
        testOnly.removeAll(main);
        for (Path aar : main) unpack(aar, target.resolve("classes"));
        for (Path aar : testOnly) unpack(aar, target.resolve("test-classes"));
        resources(main);
    }

    /**
     * Paths are joined by the platform separator; trim drops the final newline and empty pieces
     * are skipped, so an empty file gives an empty list.
     */
    static List<Path> readList(String name) throws IOException {
        String s = new String(Files.readAllBytes(target.resolve(name)), StandardCharsets.UTF_8).trim();
        List<Path> out = new ArrayList<>();
        for (String p : s.split(File.pathSeparator)) if (!p.isEmpty()) out.add(Paths.get(p));
        return out;
    }

    static String nameOf(Path aar) { return aar.getFileName().toString().replaceAll("\\.aar$", ""); }

    // Classes go into dest; res/, R.txt and the manifest into target/aar/<name>.
    static void unpack(Path aar, Path dest) throws IOException {
        // The stamp is written only after every entry is out, so reruns skip finished AARs and an
        // interrupted unpack is redone.
        Path stamp = dest.resolve(".aars").resolve(nameOf(aar));
        if (Files.exists(stamp)) return;
        Path dir = target.resolve("aar").resolve(nameOf(aar));
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The nested jar is read into memory and walked as a zip of its own;
                    // same-named files from different jars overwrite each other, and the last one
                    // written wins.
                    extractJar(new ZipInputStream(new ByteArrayInputStream(in.readAllBytes())), dest);
                } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    Path out = dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    Files.write(out, in.readAllBytes());
                }
            }
        }
        Files.createDirectories(stamp.getParent());
        Files.write(stamp, new byte[0]);
    }

    static void extractJar(ZipInputStream jar, Path dest) throws IOException {
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            // Signature files and module-info.class describe a single jar, and every jar's
            // module-info.class would land on the same path in the merged folder.
            if (e.isDirectory() || n.matches("META-INF/.*\\.(SF|RSA|DSA)") || n.equals("module-info.class")) continue;
            Path out = dest.resolve(n);
            Files.createDirectories(out.getParent());
            Files.write(out, jar.readAllBytes());
        }
    }

    /**
     * Skipped while the hash matches; AARs count only by path, so replacing one in place at the
     * same path triggers no rebuild.
     */
    static void resources(List<Path> aars) throws Exception {
        Path res = base.resolve("src/main/res"), manifest = base.resolve("src/main/AndroidManifest.xml");
        Path pinned = base.resolve("src/main/stable-ids.txt");
        String hash = hash(res, manifest, pinned) + aars;
        Path hashFile = target.resolve("res.hash");
        if (Files.exists(hashFile) && new String(Files.readAllBytes(hashFile), StandardCharsets.UTF_8).equals(hash)) return;
        Path flat = target.resolve("flat");
        Files.createDirectories(flat);
        // The R.java written to gen-r and the symbol file R.txt feed writeLibraryRs and compileR;
        // --auto-add-overlay lets the -R overlays add new resources.
        List<String> link = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK, "--manifest", manifest.toString(),
                "--auto-add-overlay", "--no-version-vectors", "-o", target.resolve("app-res.apk").toString(),
                "--java", target.resolve("gen-r").toString(), "--output-text-symbols", target.resolve("R.txt").toString()));
        List<Path> libs = new ArrayList<>();
        for (Path aar : aars) {
            Path dir = target.resolve("aar").resolve(nameOf(aar));
            if (!Files.isDirectory(dir.resolve("res"))) continue;
            libs.add(dir);
            Path zip = flat.resolve(nameOf(aar) + ".zip");
            // A library's compiled zip is reused whenever it exists, so changed library resources
            // are picked up only after target/flat is cleared.
            if (!Files.exists(zip)) {
                Path fixed = target.resolve("aar-res").resolve(nameOf(aar));
                rewrite(dir.resolve("res"), fixed);
                run("aapt2", "compile", "--dir", fixed.toString(), "-o", zip.toString());
            }
            // The first library is the base, and each later one, then the app, is an -R overlay,
            // so later definitions win: libraries A and B and the app give A -R B -R app.
            if (libs.size() > 1) link.add("-R");
            link.add(zip.toString());
        }
        Path app = flat.resolve("app.zip");
        Files.deleteIfExists(app);
        if (Files.isDirectory(res)) {
            run("aapt2", "compile", "--dir", res.toString(), "-o", app.toString());
            link.add("-R");
            link.add(app.toString());
        }
        // Ids assigned by the last link are kept, so library R classes stay valid; the pinned ids win.
        Path emitted = target.resolve("ids-emitted.txt"), stable = target.resolve("ids-stable.txt");
        Map<String, String> ids = new LinkedHashMap<>(), pinnedTypes = new HashMap<>();
        for (Path p : new Path[] {pinned, emitted}) {
            if (!Files.exists(p)) continue;
            for (String l : Files.readAllLines(p)) {
                if (!l.contains("=")) continue;
                // pkg:attr/foo gives type attr; the first six characters, as in 0x7f04, are the
                // package and type bytes.
                String name = l.split("=")[0].trim(), id = l.split("=")[1].trim(), type = name.replaceAll(".*:|/.*", "");
                if (p == pinned) pinnedTypes.put(type, id.substring(0, 6));
                else if (ids.containsKey(name) || !id.startsWith(pinnedTypes.getOrDefault(type, id.substring(0, 6)))) continue;
                ids.put(name, id);
            }
        }
        Set<String> values = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        // Each id is written once, for its first name in map order, pinned before emitted, so no
        // two names share an id.
        for (Map.Entry<String, String> e : ids.entrySet()) if (values.add(e.getValue())) sb.append(e.getKey()).append(" = ").append(e.getValue()).append('\n');
        Files.write(stable, sb.toString().getBytes(StandardCharsets.UTF_8));
        // ids-emitted.txt is replaced only after a successful link, so a failed link keeps the
        // previous ids.
        link.addAll(List.of("--stable-ids", stable.toString(), "--emit-ids", emitted + ".new"));
        // Cleared so R sources of packages no longer linked are not compiled.
        delete(target.resolve("gen-r"));
        run(link.toArray(new String[0]));
        Files.move(Paths.get(emitted + ".new"), emitted, StandardCopyOption.REPLACE_EXISTING);
        writeLibraryRs(libs);
        compileR();
        // Robolectric reads this from the test classpath to find the resource apk, the manifest
        // and the package for R.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_resource_apk=" + target.resolve("app-res.apk") + "\nandroid_merged_manifest=" + manifest
                + "\nandroid_custom_package=" + PACKAGE + "\n").getBytes(StandardCharsets.UTF_8));
        // Written last, so a failure above makes the next build redo everything.
        Files.write(hashFile, hash.getBytes(StandardCharsets.UTF_8));
    }

    // What Debian's aapt2 (Android 10) and its API 29 framework can't take: macros, lStar, the system_* colours.
    static void rewrite(Path from, Path to) throws IOException {
        delete(to);
        Map<String, String> macros = new HashMap<>();
        // Only macros whose value holds no tag are caught; all files are scanned first, so a macro
        // may be used outside its own file, with a later definition winning.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> files;
        try (Stream<Path> s = Files.walk(from)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            if (!f.toString().endsWith(".xml")) continue;
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dirName);
            // Folders above v29, such as values-v31 or drawable-night-v31, are skipped; v29 and
            // lower are kept.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path out = to.resolve(from.relativize(f).toString());
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out); continue; }
            String s = macro.matcher(Files.readString(f)).replaceAll("");
            // Up to five passes resolve macros that name other macros, so @macro/a pointing to
            // @macro/b pointing to a value takes two; unknown names become @null.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
                StringBuffer b = new StringBuffer();
                while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(b);
                s = b.toString();
            }
            s = s.replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "").replaceAll("\\s+android:lStar=\"[^\"]*\"", "")
                 .replaceAll("@android:color/system_[a-z_0-9]+", "#FF808080");
            Files.writeString(out, s);
        }
    }

    /**
     * Gives library code the ids of the one linked apk: the R.txt line int attr foo 0x7f040001 is
     * stored as key attr foo with value 0x7f040001, and an int[] line with its braced list.
     */
    static void writeLibraryRs(List<Path> libs) throws IOException {
        Map<String, String> app = new HashMap<>();
        for (String l : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = l.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], l.substring(l.indexOf(p[2]) + p[2].length() + 1));
        }
        Path gen = target.resolve("gen-r");
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            // Skips libraries with no or an empty R.txt or no manifest package, and the app's own
            // package, whose R aapt2 already wrote to the same path.
            if (!m.find() || m.group(1).equals(PACKAGE)) continue;
            String pkg = m.group(1);
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String l : Files.readAllLines(rtxt)) {
                String[] p = l.split(" ", 4);
                if (p.length < 3) continue;
                String value = app.get(p[1] + " " + p[2]);
                // A missing Foo_android_text is tried again as Foo_text.
                if (value == null) value = app.get(p[1] + " " + p[2].replace("_android_", "_"));
                // Anything still missing gets 0 or an empty array, so the class compiles without a
                // real id.
                if (value == null) value = p[0].equals("int[]") ? "{ }" : "0";
                types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    public static ").append(p[0]).append(' ')
                        .append(p[2]).append(" = ").append(value).append(";\n");
            }
            StringBuilder java = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet())
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, java.append("}\n"));
        }
    }

    /**
     * Compiles the app's and the libraries' R sources into target/classes; this needs a JDK, as
     * getSystemJavaCompiler gives null on a runtime without a compiler.
     */
    static void compileR() throws IOException {
        List<File> sources;
        try (Stream<Path> s = Files.walk(target.resolve("gen-r"))) {
            sources = s.filter(p -> p.toString().endsWith(".java")).map(Path::toFile).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            List<String> options = List.of("-d", target.resolve("classes").toString(), "-nowarn", "-implicit:none");
            if (!javac.getTask(null, fm, null, options, null, fm.getJavaFileObjectsFromFiles(sources)).call())
                throw new IOException("R classes failed to compile");
        }
    }

    /**
     * Sorted files, each digested with its absolute path and bytes, keep the digest stable; moving
     * the project changes it, and missing paths are skipped.
     */
    static String hash(Path... paths) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path p : paths) {
            if (!Files.exists(p)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(p)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) { md.update(f.toString().getBytes(StandardCharsets.UTF_8)); md.update(Files.readAllBytes(f)); }
        }
        return new java.math.BigInteger(1, md.digest()).toString(16);
    }

    static void run(String... cmd) throws Exception {
        // aapt2's output goes to the build log; a non-zero exit throws with the full command.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("failed: " + String.join(" ", cmd));
    }

    static void delete(Path p) throws IOException {
        // A missing path is a no-op; children are deleted before their folders.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
