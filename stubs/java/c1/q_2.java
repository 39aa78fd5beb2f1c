// Stand-in for Play Core asset-packs' pack storage (not served): compile-only.
package c1;

import java.io.File;

public class q_2 {
    public File c(int id, String name, long version) {
        return null;
    }

    public File h(int id, String name, long version) {
        return null;
    }

    public static void f(File file) {
    }
}
