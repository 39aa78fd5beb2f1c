/*
 * A thread factory that reads its public name and priority fields on every call, so changing them
 * affects only threads made later.
 */
package app.worker;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public String threadName;
    public int priority;

    @Override
    public final Thread newThread(Runnable runnable) {
        // If threadName is never set, the null name makes the Thread constructor throw
        // NullPointerException.
        return new PriorityThread(runnable, threadName, priority);
    }
}
