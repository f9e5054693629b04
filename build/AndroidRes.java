// Android resource step for a Maven build without the Android SDK, with Debian's aapt2.
// Run by exec-maven-plugin in generate-sources as a Java single-file program:
//   java build/AndroidRes.java <basedir> <aapt2> <framework-res.apk> <android-all.jar> <stable-ids list>
// Input : target/aar/main/*.aar and target/aar/test/*.aar (copied there by maven-dependency-plugin)
//         src/main/res, src/main/AndroidManifest.xml, src/main/assets (optional)
//         src/main/java/**/R$<type>.java (not compiled) + the stable-ids list: pinned resource ids
// Output: target/classes/...            classes.jar + libs/*.jar of every main AAR
//         target/aar/test-classes/...   classes.jar + libs/*.jar of every test AAR (surefire additionalClasspathElement)
//         target/generated-sources/aapt R.java for the app package and every AAR package
//         target/aapt/resources.ap_     linked resources (resources.arsc + binary XML) that Robolectric loads
//         target/aapt/stable-ids.txt    the --stable-ids file given to aapt2 link; R.txt: the ids it assigned
//         target/generated-test-resources/aapt/com/android/tools/test_config.properties
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import org.w3c.dom.*;

public class AndroidRes {
  public static void main(String[] args) throws Exception {
    long t0 = System.nanoTime();
    Path base = Paths.get(args[0]).toAbsolutePath().normalize();
    String aapt2 = args[1];
    Path frameworkRes = Paths.get(args[2]);
    Path androidAll = Paths.get(args[3]);
    Path stableList = base.resolve(args[4]);
    Path target = base.resolve("target");
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path appAssets = base.resolve("src/main/assets");
    Path javaSrc = base.resolve("src/main/java");
    Path unpacked = target.resolve("aar/unpacked");
    Path classes = target.resolve("classes");
    Path testClasses = target.resolve("aar/test-classes");
    Path gen = target.resolve("generated-sources/aapt");
    Path work = target.resolve("aapt");
    Path flat = work.resolve("flat");
    Path apk = work.resolve("resources.ap_");
    Path testConfig = target.resolve("generated-test-resources/aapt/com/android/tools/test_config.properties");
    for (Path p : List.of(unpacked, testClasses, gen, work)) deleteTree(p);
    Files.createDirectories(classes);
    Files.createDirectories(flat);

    String appPackage = manifestPackage(manifest);
    List<Path> libResDirs = new ArrayList<>();
    LinkedHashSet<String> libPackages = new LinkedHashSet<>();
    // R classes the code imports from packages that no AAR of the build brings (the player and pay
    // sub-packages, and the image picker, BeiZi and JPush R that stand-ins' callers name): the same table
    libPackages.addAll(List.of("com.app.tideswing.player", "com.ypx.imagepicker", "com.beizi.ad", "com.beizi.fusion",
        "cn.jpush.client.android", "com.pay.library"));
    int macros = 0;
    for (Path aar : listAars(target.resolve("aar/main"))) {
      Path dir = unpacked.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(aar, dir);
      extractJars(dir, classes);
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      if (!pkg.equals(appPackage)) libPackages.add(pkg);
      Path res = dir.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) {
        macros += expandMacros(res);
        libResDirs.add(res);
      }
    }
    for (Path aar : listAars(target.resolve("aar/test"))) {
      Path dir = unpacked.resolve("test-" + aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(aar, dir);
      extractJars(dir, testClasses);
    }
    Files.createDirectories(testClasses);
    long tUnpack = System.nanoTime();

    // 1. aapt2 compile: one .zip of .flat files per res dir, in parallel
    List<Path> allRes = new ArrayList<>(libResDirs);
    boolean hasAppRes = Files.isDirectory(appRes) && hasFiles(appRes);
    if (hasAppRes) allRes.add(appRes);               // last = highest overlay priority
    List<Path> zips = new ArrayList<>();
    ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    List<Future<List<String>>> jobs = new ArrayList<>();
    for (int i = 0; i < allRes.size(); i++) {
      Path r = allRes.get(i);
      String name = r.equals(appRes) ? "app" : r.getParent().getFileName().toString();
      Path z = flat.resolve(String.format("%02d-%s.zip", i, name));
      zips.add(z);
      jobs.add(pool.submit(() -> run(List.of(aapt2, "compile", "--dir", r.toString(), "-o", z.toString()), true)));
    }
    pool.shutdown();
    for (Future<List<String>> f : jobs) {
      try { f.get(); } catch (ExecutionException e) { throw (Exception) e.getCause(); }
    }
    long tCompile = System.nanoTime();

    // 2. framework resources that the res dirs use but Debian's framework-res.apk (API 29) lacks
    // (android:attr/lStar, android:color/system_neutral1_10, ...): a stub "android" package that
    // defines them with their real ids, read from android-all's android.R$<type>; given as a second -I.
    List<String> includes = new ArrayList<>(List.of("-I", frameworkRes.toString()));
    Set<String> used = new TreeSet<>();
    for (Path r : allRes) used.addAll(frameworkRefs(r));
    used.removeAll(frameworkNames(aapt2, frameworkRes));
    Set<String> stubbed = new TreeSet<>();
    long tScan = System.nanoTime();
    if (!used.isEmpty()) {
      Path stub = buildFrameworkStub(aapt2, work.resolve("android-stub"), used, androidAll, stubbed);
      if (stub != null) includes.addAll(List.of("-I", stub.toString()));
    }

    // 3. stable ids: R$<type>.java files under src/main/java + the tracked list
    Path stableIds = work.resolve("stable-ids.txt");
    Map<String, Integer> pinned = stableIds(javaSrc, stableList, appPackage, allRes);
    try (BufferedWriter w = Files.newBufferedWriter(stableIds)) {
      for (Map.Entry<String, Integer> e : pinned.entrySet()) w.write(String.format("%s = 0x%08x%n", e.getKey(), e.getValue()));
    }

    long tIds = System.nanoTime();

    // 4. aapt2 link
    Files.createDirectories(gen);
    Path rTxt = work.resolve("R.txt");
    List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(), "--manifest", manifest.toString(),
        "--java", gen.toString(), "--auto-add-overlay", "--stable-ids", stableIds.toString(),
        "--output-text-symbols", rTxt.toString()));
    cmd.addAll(includes);
    if (!libPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", libPackages)));
    if (Files.isDirectory(appAssets)) cmd.addAll(List.of("-A", appAssets.toString()));
    for (Path z : zips) cmd.addAll(List.of("-R", z.toString()));
    run(cmd, true);
    long tLink = System.nanoTime();

    // 5. every pinned name that exists must have got its id (aapt2 skips names it does not define;
    // --emit-ids would echo them back, so R.txt, which lists only defined resources, is the check)
    Map<String, Integer> got = readRTxt(rTxt);
    int honoured = 0, absent = 0;
    List<String> wrong = new ArrayList<>();
    for (Map.Entry<String, Integer> e : pinned.entrySet()) {
      String k = e.getKey();
      Integer id = got.get(k.substring(k.indexOf(':') + 1).replace('.', '_'));
      if (id == null) absent++;
      else if (id.equals(e.getValue())) honoured++;
      else wrong.add(String.format("%s pinned 0x%08x got 0x%08x", e.getKey(), e.getValue(), id));
    }
    if (!wrong.isEmpty()) throw new IllegalStateException("stable ids not honoured: " + wrong);
    int rFiles = stripJavadoc(gen);

    Files.createDirectories(testConfig.getParent());
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(testConfig, StandardCharsets.ISO_8859_1)) {
      p.store(w, "written by build/AndroidRes.java");
    }
    System.out.printf("[android-res] %d AAR res dirs, %d macros expanded, %d R.java, framework stub %s%n",
        libResDirs.size(), macros, rFiles, stubbed.size() > 12 ? stubbed.size() + " resources" : stubbed);
    System.out.printf("[android-res] stable ids: %d pinned, %d honoured, %d not defined (ignored)%n", pinned.size(), honoured, absent);
    System.out.printf("[android-res] unpack %d ms, compile %d ms, framework scan %d ms, stub+ids %d ms, link %d ms, total %d ms%n",
        ms(t0, tUnpack), ms(tUnpack, tCompile), ms(tCompile, tScan), ms(tScan, tIds), ms(tIds, tLink), ms(t0, System.nanoTime()));
  }

  static long ms(long a, long b) { return (b - a) / 1_000_000; }

  // material 1.11.0 (AGP 8) ships <macro name="m">?attr/x</macro> and uses "@macro/m" in values and in
  // XML files; Debian's aapt2 (2.19, Android 10) knows no macros: substitute them and drop the definitions.
  static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static int expandMacros(Path res) throws IOException {
    List<Path> xml;
    try (Stream<Path> s = Files.walk(res)) {
      xml = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    Map<String, String> defs = new HashMap<>();
    for (Path f : xml) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO_DEF.matcher(Files.readString(f));
      while (m.find()) defs.put(m.group(1), m.group(2).trim());
    }
    if (defs.isEmpty()) return 0;
    for (Path f : xml) {
      String s = Files.readString(f);
      if (!s.contains("macro")) continue;
      String t = MACRO_DEF.matcher(s).replaceAll("");
      for (int round = 0; round < 5 && MACRO_REF.matcher(t).find(); round++) {   // macros may name macros
        t = MACRO_REF.matcher(t).replaceAll(m -> {
          String v = defs.get(m.group(1));
          if (v == null) throw new IllegalStateException("undefined macro " + m.group() + " in " + f);
          return Matcher.quoteReplacement(v);
        });
      }
      if (!t.equals(s)) Files.writeString(f, t);
    }
    return defs.size();
  }

  // "type/name" of every framework resource a res dir refers to: @android:type/name, ?android:[attr/]name,
  // android:name attributes, <item name="android:name">, <attr name="android:name">, parent="android:Style"
  static final Pattern FW_REF = Pattern.compile("[@?]android:([a-z]+)/([A-Za-z0-9_.]+)");
  static final Pattern FW_ATTR = Pattern.compile(
      "(?:name=\"android:|\\sandroid:|\\?android:)([A-Za-z_][A-Za-z0-9_]*)(?![A-Za-z0-9_/])");
  static final Pattern FW_PARENT = Pattern.compile("parent=\"(?:@android:style/|android:)([A-Za-z0-9_.]+)\"");

  static Set<String> frameworkRefs(Path res) throws IOException {
    Set<String> s = new TreeSet<>();
    try (Stream<Path> st = Files.walk(res)) {
      for (Path f : st.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        String x = Files.readString(f);
        Matcher m = FW_REF.matcher(x);
        while (m.find()) if (!m.group(1).equals("id") || !x.startsWith("+", m.start() - 1)) s.add(m.group(1) + "/" + m.group(2));
        m = FW_ATTR.matcher(x);
        while (m.find()) s.add("attr/" + m.group(1));
        m = FW_PARENT.matcher(x);
        while (m.find()) s.add("style/" + m.group(1));
      }
    }
    return s;
  }

  static Set<String> frameworkNames(String aapt2, Path frameworkRes) throws Exception {
    Set<String> s = new HashSet<>();
    Pattern p = Pattern.compile("^\\s+resource 0x[0-9a-f]+ ([a-z]+/[A-Za-z0-9_.]+)");
    for (String line : run(List.of(aapt2, "dump", "resources", frameworkRes.toString()), false)) {
      Matcher m = p.matcher(line);
      if (m.find()) s.add(m.group(1));
    }
    return s;
  }

  static Path buildFrameworkStub(String aapt2, Path dir, Set<String> names, Path androidAll, Set<String> stubbed)
      throws Exception {
    StringBuilder xml = new StringBuilder("<resources>\n");
    StringBuilder ids = new StringBuilder();
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String tn : names) {
        String type = tn.substring(0, tn.indexOf('/')), name = tn.substring(tn.indexOf('/') + 1);
        int id;
        try {
          id = Class.forName("android.R$" + type, false, cl).getField(name.replace('.', '_')).getInt(null);
        } catch (ClassNotFoundException | NoSuchFieldException e) { continue; }   // private or unknown: let aapt2 report it
        String value;
        switch (type) {
          case "attr": value = "<attr name=\"" + name + "\"/>"; break;    // no format: accepts any value
          case "color": value = "<color name=\"" + name + "\">#00000000</color>"; break;
          case "dimen": value = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
          case "style": value = "<style name=\"" + name + "\"/>"; break;
          case "string": value = "<string name=\"" + name + "\"></string>"; break;
          case "integer": value = "<integer name=\"" + name + "\">0</integer>"; break;
          case "bool": value = "<bool name=\"" + name + "\">false</bool>"; break;
          case "id": value = "<item type=\"id\" name=\"" + name + "\"/>"; break;
          default: value = "<item type=\"" + type + "\" name=\"" + name + "\">@null</item>";   // drawable, anim, ...
        }
        xml.append("  ").append(value).append('\n');
        ids.append(String.format("android:%s = 0x%08x%n", tn, id));
        stubbed.add(tn);
      }
    }
    xml.append("</resources>\n");
    if (stubbed.isEmpty()) return null;
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/stub.xml"), xml);
    Files.writeString(dir.resolve("stable-ids.txt"), ids);
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Path z = dir.resolve("stub.zip");
    Path apk = dir.resolve("android-stub.apk");
    // --visibility public: otherwise aapt2 rejects the references with "resource android:color/... is private"
    run(List.of(aapt2, "compile", "--visibility", "public", "--dir", dir.resolve("res").toString(), "-o", z.toString()), true);
    run(List.of(aapt2, "link", "-x", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(),
        "--stable-ids", dir.resolve("stable-ids.txt").toString(), z.toString()), true);
    return apk;
  }

  // Pinned ids, as "pkg:type/name" -> id, from
  //  (a) R$<type>.java files under src/main/java (class R$layout { public static final int x = 0x7f0b0000; }),
  //      hex or decimal; R$styleable is skipped; field names with '_' are mapped back to resource names with
  //      '.' (styles) when such a name is defined in a values file;
  //  (b) the tracked list: lines "type/name = 0x7f010003" (or "pkg:type/name = ..."), '#' comments.
  static final Pattern R_CLASS = Pattern.compile("\\bclass\\s+R\\$([a-z]+)\\b");
  static final Pattern R_FIELD = Pattern.compile("\\bint\\s+([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*(0[xX][0-9a-fA-F]+|-?\\d+)\\s*;");
  static final Pattern LIST_LINE = Pattern.compile("^(?:[A-Za-z0-9_.]+:)?([a-z]+)/([A-Za-z0-9_.]+)\\s*=\\s*(0[xX][0-9a-fA-F]+|\\d+)$");

  static Map<String, Integer> stableIds(Path javaSrc, Path list, String pkg, List<Path> res) throws Exception {
    Map<String, String> dotted = dottedNames(res);
    Map<String, Integer> ids = new TreeMap<>();
    Map<String, String> from = new HashMap<>();
    List<Path> rFiles = new ArrayList<>();
    if (Files.isDirectory(javaSrc)) {
      try (Stream<Path> s = Files.walk(javaSrc)) {
        s.filter(p -> p.getFileName().toString().matches("R\\$[a-z]+\\.java")).sorted().forEach(rFiles::add);
      }
    }
    for (Path f : rFiles) {
      String src = Files.readString(f);
      Matcher c = R_CLASS.matcher(src);
      if (!c.find() || c.group(1).equals("styleable")) continue;
      String type = c.group(1);
      Matcher m = R_FIELD.matcher(src);
      while (m.find()) {
        String field = m.group(1);
        String name = dotted.getOrDefault(type + "/" + field, field);
        put(ids, from, pkg + ":" + type + "/" + name, parseInt(m.group(2)), f.getFileName().toString());
      }
    }
    if (Files.isRegularFile(list)) {
      int n = 0;
      for (String raw : Files.readAllLines(list)) {
        n++;
        String line = raw.replaceAll("#.*", "").trim();
        if (line.isEmpty()) continue;
        Matcher m = LIST_LINE.matcher(line);
        if (!m.matches()) throw new IllegalStateException(list + ":" + n + ": expected type/name = 0x7fTTEEEE: " + raw);
        put(ids, from, pkg + ":" + m.group(1) + "/" + m.group(2), parseInt(m.group(3)), list.getFileName() + ":" + n);
      }
    }
    // aapt2 2.19 silently puts two types on one type byte (e.g. anim/x = 0x7f010003 + layout/y = 0x7f010001,
    // or attr/z = 0x7f010001) and writes a broken table: refuse that here. Two names on one id also fail here.
    Map<Integer, String> byId = new HashMap<>();
    Map<Integer, String> typeOfByte = new HashMap<>();
    for (Map.Entry<String, Integer> e : ids.entrySet()) {
      String other = byId.putIfAbsent(e.getValue(), e.getKey());
      if (other != null) throw new IllegalStateException(String.format("0x%08x pinned twice: %s and %s", e.getValue(), other, e.getKey()));
      String type = e.getKey().substring(e.getKey().indexOf(':') + 1, e.getKey().indexOf('/'));
      if ((e.getValue() >>> 24) != 0x7f) throw new IllegalStateException(String.format("%s = 0x%08x: not a 0x7f id", e.getKey(), e.getValue()));
      int typeByte = (e.getValue() >>> 16) & 0xff;
      String t = typeOfByte.putIfAbsent(typeByte, type);
      if (t != null && !t.equals(type))
        throw new IllegalStateException(String.format("type byte 0x%02x pinned for both %s and %s (%s)", typeByte, t, type, e.getKey()));
    }
    return ids;
  }

  static void put(Map<String, Integer> ids, Map<String, String> from, String key, int id, String where) {
    Integer old = ids.put(key, id);
    if (old != null && old != id)
      throw new IllegalStateException(String.format("%s pinned to 0x%08x (%s) and 0x%08x (%s)", key, old, from.get(key), id, where));
    from.put(key, where);
  }

  static int parseInt(String s) {
    return s.startsWith("0x") || s.startsWith("0X") ? (int) Long.parseLong(s.substring(2), 16) : Integer.parseInt(s);
  }

  // "style/Theme_Tide" -> "Theme.Tide" for every values resource whose name has a '.'
  static Map<String, String> dottedNames(List<Path> res) throws IOException {
    Pattern def = Pattern.compile("<(style|string|dimen|color|integer|bool|item|array|plurals)\\b[^>]*?\\bname=\"([^\"]*\\.[^\"]*)\"");
    Pattern itemType = Pattern.compile("\\btype=\"([a-z]+)\"");
    Map<String, String> m = new HashMap<>();
    for (Path r : res) {
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml"))
            .collect(Collectors.toList())) {
          Matcher d = def.matcher(Files.readString(f));
          while (d.find()) {
            String type = d.group(1);
            if (type.equals("item")) {
              Matcher t = itemType.matcher(d.group());
              if (!t.find()) continue;
              type = t.group(1);
            }
            m.put(type + "/" + d.group(2).replace('.', '_'), d.group(2));
          }
        }
      }
    }
    return m;
  }

  // R.txt lines: "int anim fade 0x7f010003" -> "anim/fade" (names as in Java, '.' -> '_')
  static Map<String, Integer> readRTxt(Path f) throws IOException {
    Map<String, Integer> m = new HashMap<>();
    for (String l : Files.readAllLines(f)) {
      String[] t = l.split(" ");
      if (t.length == 4 && t[0].equals("int") && t[3].startsWith("0x")) m.put(t[1] + "/" + t[2], (int) Long.parseLong(t[3].substring(2), 16));
    }
    return m;
  }

  // aapt2 copies styleable comments into every R.java; javac/kotlinc need none of it
  static int stripJavadoc(Path gen) throws IOException {
    Pattern doc = Pattern.compile("/\\*\\*.*?\\*/\\s*", Pattern.DOTALL);
    List<Path> rs;
    try (Stream<Path> s = Files.walk(gen)) {
      rs = s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList());
    }
    for (Path r : rs) Files.writeString(r, doc.matcher(Files.readString(r)).replaceAll(""));
    return rs.size();
  }

  static List<String> run(List<String> cmd, boolean echo) throws Exception {
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    List<String> out = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(pr.getInputStream(), StandardCharsets.UTF_8))) {
      for (String l; (l = r.readLine()) != null; ) {
        out.add(l);
        if (echo) System.out.println("[aapt2] " + l);
      }
    }
    int rc = pr.waitFor();
    if (rc != 0) {
      if (!echo) out.forEach(l -> System.out.println("[aapt2] " + l));
      throw new IllegalStateException("exit " + rc + ": " + String.join(" ", cmd));
    }
    return out;
  }

  static List<Path> listAars(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
      unzip(in, dest, false);
    }
  }

  // classes.jar and libs/*.jar of an unpacked AAR, merged into one class directory
  static void extractJars(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    if (Files.isRegularFile(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    Path libs = aarDir.resolve("libs");
    if (Files.isDirectory(libs)) {
      try (Stream<Path> s = Files.list(libs)) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
    }
    for (Path j : jars) {
      try (ZipInputStream in = new ZipInputStream(Files.newInputStream(j))) { unzip(in, dest, true); }
    }
  }

  static void unzip(ZipInputStream in, Path dest, boolean classesOnly) throws IOException {
    for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
      String n = e.getName();
      if (classesOnly && (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class"))) continue;
      Path out = dest.resolve(n).normalize();
      if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
      if (e.isDirectory()) { Files.createDirectories(out); continue; }
      Files.createDirectories(out.getParent());
      Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static String manifestPackage(Path manifest) throws Exception {
    return parse(manifest).getDocumentElement().getAttribute("package");
  }

  static Document parse(Path f) throws Exception {
    DocumentBuilderFactory f1 = DocumentBuilderFactory.newInstance();
    f1.setNamespaceAware(false);
    return f1.newDocumentBuilder().parse(f.toFile());
  }

  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) l.add((Element) c);
    return l;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
