// Stand-in for firebase-crashlytics' SessionSettingsData (not served): compile-only.
package api;

public class SessionSettings {
    public SessionSettings(int maxCustomExceptionEvents) {
    }
}
