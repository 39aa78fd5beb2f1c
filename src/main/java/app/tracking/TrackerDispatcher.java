package app.tracking;

import app.tracker.TrackerContext;
import app.dispatch.TrackerEvent;
import app.worker.DispatchTask;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import app.util.StringBuilderUtils;

/**
 * Dispatcher that queues tracking events and runs a background
 * dispatch thread.
 */
public final class TrackerDispatcher {

    public static final String TAG = TrackerContext.tag(TrackerDispatcher.class);

    /** Guard for the {@link #dispatchTask} thread lifecycle. */
    public final Object lock = new Object();

    public final StoragePolicy store;
    public final DispatchConfig config;

    /**
     * Starts with zero permits, so an acquire blocks until a release is made.
     */
    public final Semaphore gate = new Semaphore(0);

    /** Runnable executed by the dispatch thread. */
    public final DispatchTask dispatchTask;
    public final EventQueue queue;
    /**
     * Milliseconds, as copied into DispatchState.timeoutMs. An interval of -1 stops enqueueEvent
     * from starting the thread.
     */
    public volatile int timeout = 5000;
    public volatile long sendInterval = 120000;
    public volatile int state = 0;
    public volatile int networkMode = 1;
    /**
     * Changed only under lock in startDispatchThread.
     */
    public volatile boolean running = false;
    public final TrackerEvent context;

    /** @param context holder of the {@link ConnectivityManager} used for connectivity checks */
    public TrackerDispatcher(EventQueue queue, TrackerEvent context, StoragePolicy store, DispatchState config) {
        this.dispatchTask = new DispatchTask(10, this);
        this.context = context;
        this.queue = queue;
        this.store = store;
        this.config = config;
        // The given config is reset on each construction: unpaused, with the 5000 ms timeout
        // default.
        config.paused = false;
        config.timeoutMs = timeout;
    }

    public static boolean isNetworkAllowed(TrackerDispatcher dispatcher) {
        // context.value must hold a ConnectivityManager. No active or no connected network always
        // means not allowed.
        ConnectivityManager connectivityManager = (ConnectivityManager) dispatcher.context.value;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return false;
        }
        // Ordinal 0 allows any connected network, 1 allows only Wi-Fi, and any other value allows
        // none.
        switch (StringBuilderUtils.ordinal(dispatcher.networkMode)) {
            case 0:
                return true;
            case 1:
                // The active network is queried again, so it can differ from the one checked
                // above.
                NetworkInfo currentNetwork = connectivityManager.getActiveNetworkInfo();
                if (currentNetwork == null || currentNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
                    return false;
                }
                return true;
            default:
                return false;
        }
    }

    /** Start the dispatch thread; no-op if already running. */
    public final boolean startDispatchThread() {
        synchronized (lock) {
            // The check and the flag change share the lock, so only one caller starts a thread.
            // True means this call started it.
            if (running) {
                return false;
            }
            running = true;
            Thread dispatch = new Thread(dispatchTask);
            dispatch.setPriority(Thread.MIN_PRIORITY);
            dispatch.setName("Matomo-default-dispatcher");
            dispatch.start();
        }
        return true;
    }

    /**
     * Encode the event's parameters as a query string and add it to
     * the queue.
     *
     * @param event tracking event whose parameters are sent
     */
    public final void enqueueEvent(TrackerEvent event) {
        EventQueue queue = this.queue;
        HashMap<String, String> eventMap;
        // The map is copied under the event's monitor, so the loop works on a snapshot that
        // writers synchronizing on the event cannot change.
        synchronized (event) {
            eventMap = new HashMap<>((HashMap<String, String>) event.value);
        }
        StringBuilder builder = new StringBuilder(100);
        builder.append('?');
        // HashMap order is unspecified, so parameter order can differ between events.
        for (Map.Entry<String, String> e : eventMap.entrySet()) {
            builder.append(QueuedEvent.urlEncode(e.getKey()));
            builder.append('=');
            builder.append(QueuedEvent.urlEncode(e.getValue()));
            builder.append('&');
        }
        // Drops the trailing '&': for a=1 and b=2, '?a=1&b=2&' becomes '?a=1&b=2'. An empty map
        // leaves only '?', which becomes the empty string.
        String query = builder.substring(0, builder.length() - 1);
        long timestamp = System.currentTimeMillis();
        QueuedEvent queued = new QueuedEvent(query, timestamp);
        EventQueue queue1 = queue;
        // Added at the tail. Events reloaded by transferEvents are placed ahead of it.
        queue1.pending.add(queued);
        // {@code sendInterval == -1} is the "manual flush only" mode,
        // which does not start the dispatch thread.
        if (sendInterval != -1L) {
            startDispatchThread();
        }
    }

}
