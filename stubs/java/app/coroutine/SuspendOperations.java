// Stand-in for kotlinx-coroutines' internal suspend functions (not served): compile-only.
package app.coroutine;

import kotlin.coroutines.Continuation;

public class SuspendOperations {
    public static Object process(Object a, Object b, Continuation completion) {
        return null;
    }

    public static Object run(Object a, Continuation completion) {
        return null;
    }
}
