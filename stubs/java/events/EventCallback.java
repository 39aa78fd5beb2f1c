// Stand-in for firebase-common's heartbeat/log callback (not served): compile-only.
package events;

public interface EventCallback {
    default void onStateChanged(EventSource log, boolean newState) {
    }

    default boolean isEnabledFor(EventSource log) {
        return false;
    }
}
