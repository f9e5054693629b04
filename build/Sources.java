// The sources the build compiles, for a Maven build whose tree still holds files that do not compile.
// Run by exec-maven-plugin in generate-sources as a Java single-file program:
//   java build/Sources.java <basedir>
// Copies src/main/java and every stubs/<library>/ folder (stubs/server is test code) into
// target/generated-sources/main, leaving out what build/excluded.txt names: one path or glob a line
// (relative to <basedir>, '#' comments; "**" crosses folders, "*" does not). It empties target/classes too,
// so that no class of a file left out stays there from an earlier build (the resource step unpacks the AARs'
// classes into it again).
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
  public static void main(String[] args) throws IOException {
    Path base = Paths.get(args[0]).toAbsolutePath().normalize();
    Path out = base.resolve("target/generated-sources/main");
    List<PathMatcher> excluded = new ArrayList<>();
    for (String l : Files.readAllLines(base.resolve("build/excluded.txt"))) {
      l = l.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) excluded.add(FileSystems.getDefault().getPathMatcher("glob:" + l));
    }
    for (Path dir : List.of(out, base.resolve("target/classes"))) {
      if (!Files.exists(dir)) continue;
      try (Stream<Path> s = Files.walk(dir)) {
        for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
      }
    }
    List<Path> roots = new ArrayList<>(List.of(base.resolve("src/main/java")));
    if (Files.isDirectory(base.resolve("stubs"))) {
      try (Stream<Path> s = Files.list(base.resolve("stubs"))) {
        s.filter(Files::isDirectory).filter(p -> !p.getFileName().toString().equals("server")).sorted().forEach(roots::add);
      }
    }
    int copied = 0, left = 0;
    for (Path root : roots) {
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) {
        files = s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))
            .collect(Collectors.toList());
      }
      for (Path f : files) {
        Path rel = base.relativize(f);
        if (excluded.stream().anyMatch(m -> m.matches(rel))) { left++; continue; }
        Path dest = out.resolve(root.relativize(f));
        Files.createDirectories(dest.getParent());
        Files.copy(f, dest);
        copied++;
      }
    }
    System.out.printf("[sources] %d files to compile, %d left out (build/excluded.txt)%n", copied, left);
  }
}
