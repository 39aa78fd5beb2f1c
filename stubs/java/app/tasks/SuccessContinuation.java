// Stand-in for firebase-crashlytics' settings SuccessContinuation (not served): compile-only.
package app.tasks;

import tasks.Task;

public interface SuccessContinuation {
    Task fetchSettings(Object obj);
}
