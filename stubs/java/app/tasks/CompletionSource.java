// Stand-in for play-services-tasks' TaskCompletionSource internals (not served): compile-only.
package app.tasks;

public class CompletionSource {
    public boolean trySetResult(Object result) {
        return false;
    }
}
