// Stand-in for play-services-measurement settings holder (not served): compile-only.
package app.config2;

public class SettingsHolder {
    public Object clock;
    public DataStore dataStore;
    public RequestQueue requestQueue;
    public Timer timer;
    public ObjectReleaser releasable;

    public static void checkValid(Object component) {
    }

    public static void checkReleasable(ObjectReleaser releaser) {
    }

    public boolean isEnabled() {
        return false;
    }

    public SessionHandler sessionHandler() {
        return null;
    }

    public static class SessionHandler {
        public void reset() {
        }
    }
}
