// Stand-in for kotlinx-coroutines' internal suspend owner GroupNode (not served): compile-only.
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface GroupNode {
    Object resume(Object value, Continuation completion);
}
