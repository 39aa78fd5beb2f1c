// Stand-in for firebase-common's executor wrapper (not served): compile-only.
package app.config2;

import java.util.concurrent.ExecutorService;

public class ExecutorWrapper {
    public ExecutorWrapper(int kind, ExecutorService executor) {
    }
}
