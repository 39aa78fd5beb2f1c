// Stand-in for kotlinx-coroutines' internal JobSupport state helpers (not served): compile-only.
package coroutinestate;

public class ResultUtils {
    public static final Object COMPLETING_WAITING_CHILDREN = new Object();

    public static Object unboxState(Object state) {
        return null;
    }
}
