// Stand-in for firebase-sessions' stale-file listener (not served): compile-only.
package app.tasks;

public interface SuccessListener {
    void deleteStaleFiles(Object obj);
}
