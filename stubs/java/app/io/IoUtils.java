// Stand-in for firebase-crashlytics' CommonUtils I/O helpers (not served): compile-only.
package app.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
    public static void closeQuietly(Closeable closeable, String message) {
    }

    public static String readFully(InputStream in) throws IOException {
        return null;
    }
}
