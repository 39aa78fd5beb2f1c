package app.tracking;

import app.tracker.TrackerContext;
import logging.LogHelper;
import app.dispatch.TrackerEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Event queue for the tracking SDK.
 *
 * <p>Wraps an in-memory {@link LinkedBlockingDeque} that can be
 * written to and reloaded from an {@link EventStorage}.
 */
public final class EventQueue {

    public static final String TAG = TrackerContext.tag(EventQueue.class);

    /** In-memory staging deque. */
    public final LinkedBlockingDeque<QueuedEvent> pending = new LinkedBlockingDeque<>();

    /** On-disk persistence store backing {@link #pending}. */
    public final EventStorage storage;

    public EventQueue(EventStorage storage) {
        this.storage = storage;
    }

    /**
     * Move events either from storage to deque or from deque
     * to storage, depending on {@code loadFromStorage}.
     *
     * @param loadFromStorage {@code true} to read all stored files into
     *                        the head of the deque, {@code false} to write
     *                        the deque into storage
     * @return {@code true} when events were loaded and the deque is
     *         not empty
     */
    public final boolean transferEvents(boolean loadFromStorage) {
        if (loadFromStorage) {
            EventStorage storage = this.storage;
            ArrayList<QueuedEvent> events;
            // Storage stays locked for the whole read-and-delete pass, so no write adds or trims
            // files midway.
            synchronized (storage) {
                events = new ArrayList<>();
                // A negative limit skips reading, and zero events are pushed.
                if (storage.limit >= 0L) {
                    long readStartMs = System.currentTimeMillis();
                    // Read and delete every stored file.
                    while (!storage.files.isEmpty()) {
                        File file = storage.files.poll();
                        if (file != null) {
                            events.addAll(storage.readEvents(file));
                            // A failed delete is only logged. Its events are already loaded and
                            // the file has left the files queue.
                            if (!file.delete()) {
                                LogHelper.tag(EventStorage.TAG);
                                TrackerEvent.broadcastError(file.getPath());
                            }
                        }
                    }
                    storage.trimStorage();
                    long elapsedMs = System.currentTimeMillis() - readStartMs;
                    LogHelper.tag(EventStorage.TAG);
                    TrackerEvent.broadcastDebug(events.size(), elapsedMs);
                }
            }
            LinkedBlockingDeque<QueuedEvent> queue = pending;
            // Push in reverse so the stored order is kept at the
            // head of the deque.
            for (int i = events.size() - 1; i >= 0; i--) {
                QueuedEvent ev = events.get(i);
                // For stored a, b, c this inserts c, b, then a, leaving a, b, c ahead of events
                // already in memory.
                queue.offerFirst(ev);
            }
            LogHelper.tag(TAG);
            TrackerEvent.broadcastDebug(events.size());
        } else {
            // Spill the in-memory queue back to storage.
            if (pending.isEmpty()) {
                // Nothing to spill, so nothing is written and the result is false.
                return false;
            }
            ArrayList<QueuedEvent> snapshot = new ArrayList<>();
            // Events leave the deque before the storage lock is taken.
            pending.drainTo(snapshot);
            EventStorage storage = this.storage;
            synchronized (storage) {
                // With a negative limit the drained events are neither written nor put back into
                // the deque.
                if (storage.limit < 0 || snapshot.isEmpty()) {
                    // no housekeeping
                } else {
                    storage.trimStorage();
                    long writeStartMs = System.currentTimeMillis();
                    File saved = storage.writeEvents(snapshot);
                    // writeEvents may return null. Then no file is recorded and totalBytes stays
                    // unchanged.
                    if (saved != null) {
                        storage.files.add(saved);
                        storage.totalBytes += saved.length();
                    }
                    long elapsedMs = System.currentTimeMillis() - writeStartMs;
                    LogHelper.tag(EventStorage.TAG);
                    TrackerEvent.broadcastDebug(snapshot.size(), elapsedMs, saved);
                }
            }
            LogHelper.tag(TAG);
            TrackerEvent.broadcastDebug(snapshot.size());
        }
        // Spilling always returns false. Loading returns true whenever the deque holds anything,
        // including events queued before the load.
        return loadFromStorage && !pending.isEmpty();
    }
}
