/*
 * A Thread subclass that applies an Android thread priority as its first step when run, then runs
 * the wrapped Runnable.
 */
package app.worker;

public final class PriorityThread extends Thread {
    public final int THREAD_PRIORITY;

    public PriorityThread(Runnable runnable, String str, int priority) {
        super(runnable, str);
        this.THREAD_PRIORITY = priority;
    }

    @Override
    public final void run() {
        // This call sets the priority of the calling thread, so making it inside run() applies it
        // to this new thread rather than the creator.
        android.os.Process.setThreadPriority(this.THREAD_PRIORITY);
        super.run();
    }
}
