/*
 * A Future that can also run a Runnable through a supplied Executor.
 */
package app.support;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface FutureExecutor extends Future {
   void execute(Runnable runnable, Executor executor);
}
