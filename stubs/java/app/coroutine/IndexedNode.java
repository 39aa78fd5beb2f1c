// Stand-in for kotlinx-coroutines' internal suspend owner IndexedNode (not served): compile-only.
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface IndexedNode {
    Object resume(Object value, Continuation completion);
}
