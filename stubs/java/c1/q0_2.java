// Stand-in for Play Core asset-packs' thread factory (not served): compile-only.
package c1;

import java.util.concurrent.ThreadFactory;

public class q0_2 implements ThreadFactory {
    public q0_2(int kind) {
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r);
    }
}
