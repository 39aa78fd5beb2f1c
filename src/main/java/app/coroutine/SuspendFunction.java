/*
 * Suspendable call that takes one value and a continuation and returns an Object.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface SuspendFunction {
    Object run(Object value, Continuation completion);
}
