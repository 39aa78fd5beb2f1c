// Stand-in for the Matomo SDK's org.matomo.sdk.Matomo (the SDK singleton; not served).
package app.tracker;

import android.content.Context;

/**
 * SDK-wide singleton holding the application context. A new instance is made when the
 * application context changes (a new Application, as in each Robolectric test).
 */
public final class TrackerContext {

    private static TrackerContext instance;

    public final Context applicationContext;

    private TrackerContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized TrackerContext getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != appContext) {
            instance = new TrackerContext(appContext);
        }
        return instance;
    }

    /** Log tag of an SDK class: "MATOMO:" + its simple name. */
    public static String tag(Class<?> cls) {
        return "MATOMO:" + cls.getSimpleName();
    }
}
