// Stand-in for play-services-tasks' completion-listener runner (not served): compile-only.
package tasks;

import taskexecutor.CallbackExecutor;

public class CallbackRunnable {
    public CallbackRunnable(CallbackExecutor executor, TaskListener listener) {
    }
}
