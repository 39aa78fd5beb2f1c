package app.tracking;

import app.tracker.TrackerContext;

/**
 * Mutable dispatch settings set by {@link TrackerDispatcher}.
 */
public final class DispatchState implements DispatchConfig {

    public static final String TAG = TrackerContext.tag(DispatchState.class);

    /**
     * Set to false by the TrackerDispatcher constructor.
     */
    public boolean paused;

    /** Per-tracker dispatch timeout in milliseconds. */
    public long timeoutMs;

}
