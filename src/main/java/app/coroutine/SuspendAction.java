/*
 * Runs a SuspendFunction under the given completion continuation and returns an Object.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object invoke(SuspendFunction action, Continuation completion);
}
