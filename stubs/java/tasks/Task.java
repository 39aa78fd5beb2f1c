// Stand-in for play-services-tasks' zzw task internals (not served): compile-only.
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

import taskexecutor.CallbackExecutor;

public class Task {
    public boolean canceled;
    public final Queue listenerQueue = new ArrayDeque();

    public boolean isComplete() {
        return false;
    }

    public boolean isSuccessful() {
        return false;
    }

    public Object getResult() {
        return null;
    }

    public Exception getException() {
        return null;
    }

    /**
     * Ignores result and stays incomplete; a play-services task completes here and runs listeners.
     */
    public void setResult(Object result) {
    }

    public void setException(Exception exception) {
    }

    public Task addOnSuccessListener(CallbackExecutor executor, Object listener) {
        return this;
    }

    public Task addOnFailureListener(CallbackExecutor executor, Object listener) {
        return this;
    }

    public void flushListeners() {
    }
}
