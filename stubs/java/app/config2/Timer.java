// Stand-in for play-services-measurement session timer (not served): compile-only.
package app.config2;

import android.os.Bundle;

public class Timer {
    public Object host;

    public void checkThread() {
    }

    public void checkInitialized() {
    }

    public AppPreferences preferences() {
        return null;
    }

    public Logger logger() {
        return null;
    }

    public Events events() {
        return null;
    }

    public static class Events {
        public void setUserProperty(long timeMillis, Long value, String origin, String name) {
        }

        public void logEvent(long timeMillis, Bundle params, String origin, String name) {
        }
    }
}
