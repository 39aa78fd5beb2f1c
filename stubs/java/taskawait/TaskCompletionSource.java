// Stand-in for play-services-tasks' await latch listener (not served): compile-only.
package taskawait;

import java.util.concurrent.CountDownLatch;

import tasks.TaskListener;

public class TaskCompletionSource implements TaskListener {
    public final CountDownLatch latch = new CountDownLatch(1);
}
