package app.tracking;

import app.tracker.TrackerContext;
import logging.LogHelper;
import app.dispatch.TrackerEvent;

import java.net.URLEncoder;

/**
 * Queue entry for one tracking event.
 */
public final class QueuedEvent {

    public static final String TAG = TrackerContext.tag(QueuedEvent.class);

    /** Wall-clock timestamp in milliseconds. */
    public final long timestamp;

    /** Pre-encoded URL query string ({@code ?k1=v1&k2=v2}). */
    public final String query;

    public QueuedEvent(String query, long timestamp) {
        this.timestamp = timestamp;
        this.query = query;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        QueuedEvent queuedEvent = (QueuedEvent) obj;
        // Equal only when both timestamp and query match, so the same query queued in the same
        // millisecond counts as a duplicate.
        return timestamp == queuedEvent.timestamp && query.equals(queuedEvent.query);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int the way Long.hashCode does, then adds the query
        // hash.
        return (31 * ((int) (timestamp ^ (timestamp >>> 32)))) + query.hashCode();
    }

    /**
     * Return the URL-encoded query string.
     */
    @Override
    public String toString() {
        return query;
    }

    /**
     * URL-encode one key/value component for the queued
     * query string; returns an empty string if encoding fails.
     */
    public static String urlEncode(String component) {
        try {
            // URLEncoder writes spaces as '+', which is rewritten to %20, so 'a b' becomes
            // 'a%20b'. A literal plus is already %2B, so only spaces change.
            return URLEncoder.encode(component, "UTF-8").replaceAll("\\+", "%20");
        } catch (Exception ex) {
            LogHelper.tag(TAG);
            TrackerEvent.broadcastError(component);
            // A null or unencodable component becomes empty, so the pair still appears, for
            // example as 'k='.
            return "";
        }
    }

}
