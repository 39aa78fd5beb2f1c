// Stand-in for play-services-tasks' call() runnable (not served): compile-only.
package app.support;

import java.util.concurrent.Callable;

public class TaskRunnable implements Runnable {
    public TaskRunnable(Object task, int kind, Callable callable) {
    }

    @Override
    public void run() {
    }
}
