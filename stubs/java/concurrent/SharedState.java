// Stand-in for firebase-common's shared state (not served): compile-only.
package concurrent;

public class SharedState {
}
