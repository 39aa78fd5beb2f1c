// Stand-in for firebase-sessions' SessionEvent (not served): compile-only.
package sessions;

public class AppSessionEvent {
}
