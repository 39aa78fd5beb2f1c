// Stand-in for play-services-tasks' direct executor (not served): compile-only.
package taskexecutor;

import java.util.concurrent.Executor;

public class CallbackExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
    }
}
