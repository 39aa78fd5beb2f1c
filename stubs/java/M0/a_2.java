// Stand-in for a renamed library executor tracker (not served): compile-only.
package M0;

import java.util.concurrent.ExecutorService;

public class a_2 {
    public static void a(ExecutorService executor) {
    }
}
