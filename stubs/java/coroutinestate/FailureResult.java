// Stand-in for kotlinx-coroutines' internal CompletedExceptionally (not served): compile-only.
package coroutinestate;

public class FailureResult {
    public final Throwable cause;

    public FailureResult(Throwable cause, boolean handled) {
        this.cause = cause;
    }
}
