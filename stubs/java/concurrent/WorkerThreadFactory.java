// Stand-in for firebase-common's CustomThreadFactory (not served): compile-only.
package concurrent;

import java.util.concurrent.ThreadFactory;

public class WorkerThreadFactory implements ThreadFactory {
    public WorkerThreadFactory(int kind) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
