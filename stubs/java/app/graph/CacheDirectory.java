// Stand-in for firebase-sessions' cache directory (not served): compile-only.
package app.graph;

import java.io.File;

public class CacheDirectory {
    public VersionSource versionSource;

    public Object listFiles() {
        return null;
    }

    public static int versionOf(File file) {
        return 0;
    }

    public static void deleteFile(File file) {
    }

    public static class VersionSource {
        public int currentVersion() {
            return 0;
        }
    }
}
