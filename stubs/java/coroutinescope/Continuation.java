// Stand-in for kotlinx-coroutines' internal ScopeCoroutine (not served): compile-only.
package coroutinescope;

public class Continuation {
    public Object makeCompletingOnce(Object state) {
        return null;
    }
}
