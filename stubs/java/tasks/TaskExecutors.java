// Stand-in for play-services-tasks' TaskExecutors (not served): compile-only.
package tasks;

import taskexecutor.CallbackExecutor;

public class TaskExecutors {
    public static final CallbackExecutor DIRECT = new CallbackExecutor();
}
