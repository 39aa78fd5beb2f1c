// Stand-in for firebase-common's executor tracker (not served): compile-only.
package executors;

import java.util.concurrent.ExecutorService;

public class ExecutorTracker {
    public static void track(ExecutorService executor) {
    }
}
