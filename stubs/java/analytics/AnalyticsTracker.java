// Stand-in for the Matomo SDK's org.matomo.sdk.Tracker (not served).
package analytics;

import app.dispatch.TrackerEvent;
import app.tracker.TrackerContext;
import app.tracking.DispatchState;
import app.tracking.EventQueue;
import app.tracking.EventStorage;
import app.tracking.StoragePolicy;
import app.tracking.TrackerDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * One tracker: its default parameters, visit bookkeeping in preferences and its dispatcher.
 * OheyaPlusApplication.trackScreen does the tracking itself (the SDK's track() inlined) with
 * these members. Parameter numbers are those of app.keys.KeyNames.
 */
public final class AnalyticsTracker {

    public static final String TAG = TrackerContext.tag(AnalyticsTracker.class);

    public final TrackerContext context;
    public final String apiUrl;
    public final int siteId;
    public final String name;

    /** Defaults of every hit: _id (visitor id), uid, res, ua, lang and url (the base URL). */
    public final TrackerEvent defaultEvent = new TrackerEvent(1);
    /** Guards the session start and the defaults. */
    public final Object lock = new Object();
    public long sessionStartTime = 0;
    public long sessionTimeout = 1800000;
    /** Tracking callbacks; none are registered (trackScreen fails with one). */
    public final Collection callbacks = new ArrayList();
    public TrackerEvent lastEvent;
    public boolean optOut;
    public final TrackerDispatcher dispatcher;

    private final SharedPreferences preferences;
    private final Random random = new Random();

    public AnalyticsTracker(TrackerContext context, TrackerBuilder builder) {
        this.context = context;
        this.apiUrl = builder.apiUrl;
        this.siteId = builder.siteId;
        this.name = builder.trackerName;
        Context app = context.applicationContext;
        preferences = app.getSharedPreferences("org.matomo.sdk_" + Integer.toHexString((name + apiUrl + siteId).hashCode()), Context.MODE_PRIVATE);
        optOut = preferences.getBoolean("tracker.optout", false);
        dispatcher = new TrackerDispatcher(new EventQueue(new EventStorage(context, apiUrl)), new TrackerEvent(app), new StoragePolicy(apiUrl), new DispatchState());

        defaultEvent.putKeyValue(21, preferences.getString("tracker.userid", null));
        String visitorId = preferences.getString("tracker.visitorid", null);
        if (visitorId == null) {
            visitorId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            preferences.edit().putString("tracker.visitorid", visitorId).apply();
        }
        defaultEvent.putKeyValue(5, visitorId);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        defaultEvent.putKeyValue(15, metrics.widthPixels + "x" + metrics.heightPixels);
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.isEmpty()) {
            agent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
        }
        defaultEvent.putKeyValue(19, agent);
        defaultEvent.putKeyValue(20, Locale.getDefault().getLanguage());
        String base = builder.applicationBaseUrl;
        defaultEvent.putKeyValue(3, base != null ? base : "https://" + app.getPackageName() + "/");
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /** Marks the hit as the first of a new visit: new_visit, visit count, first and previous visit times. */
    public void startNewSession(TrackerEvent event) {
        long now = System.currentTimeMillis() / 1000;
        long visitCount;
        long firstVisit;
        long previousVisit;
        synchronized (preferences) {
            visitCount = preferences.getLong("tracker.visitcount", 0) + 1;
            firstVisit = preferences.getLong("tracker.firstvisit", -1);
            if (firstVisit == -1) {
                firstVisit = now;
            }
            previousVisit = preferences.getLong("tracker.previousvisit", -1);
            preferences.edit().putLong("tracker.visitcount", visitCount).putLong("tracker.firstvisit", firstVisit)
                    .putLong("tracker.previousvisit", now).apply();
        }
        event.putKeyValue(22, "1");
        event.putIfAbsentKey(10, String.valueOf(visitCount));
        event.putIfAbsentKey(12, String.valueOf(firstVisit));
        if (previousVisit != -1) {
            event.putIfAbsentKey(11, String.valueOf(previousVisit));
        }
    }

    /**
     * Adds what the hit does not set itself: idsite, rec, apiv, rand, send_image, _id, uid, res,
     * ua, lang; a relative url is joined to the base URL, and urlref is the previous hit's url.
     */
    public void applyDefaults(TrackerEvent event) {
        event.putIfAbsentKey(1, String.valueOf(siteId));
        event.putIfAbsentKey(2, "1");
        event.putIfAbsentKey(7, "1");
        event.putIfAbsentKey(6, String.valueOf(random.nextInt(100000)));
        event.putIfAbsentKey(46, "0");
        for (int key : new int[] {5, 21, 15, 19, 20}) {
            event.putIfAbsentKey(key, defaultEvent.getCachedValue(key));
        }
        String base = defaultEvent.getCachedValue(3);
        String url = event.getCachedValue(3);
        if (url == null) {
            url = base;
        } else if (!url.matches("^(\\w+)(://)(.+)$")) {
            url = base.endsWith("/") || url.startsWith("/")
                    ? (base.endsWith("/") && url.startsWith("/") ? base + url.substring(1) : base + url)
                    : base + "/" + url;
        }
        event.putKeyValue(3, url);
        if (lastEvent != null && !url.equals(lastEvent.getCachedValue(3))) {
            event.putIfAbsentKey(8, lastEvent.getCachedValue(3));
        }
    }
}
