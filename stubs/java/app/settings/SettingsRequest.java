// Stand-in for firebase-crashlytics' SettingsRequest (not served): compile-only.
package app.settings;

public class SettingsRequest {
    public String instanceId;
}
