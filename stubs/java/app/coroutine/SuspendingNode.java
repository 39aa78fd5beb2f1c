// Stand-in for kotlinx-coroutines' internal suspend owner SuspendingNode (not served): compile-only.
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface SuspendingNode {
    Object resume(Object value, Continuation completion);
}
