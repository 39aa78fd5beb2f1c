// Stand-in for datastore-core's Final state message (not served): compile-only.
package store;

public class ErrorEvent {
    public ErrorEvent(Throwable error) {
    }
}
