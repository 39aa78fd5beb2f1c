// Stand-in for firebase-crashlytics' CurrentTimeProvider (not served): compile-only.
package sources;

public interface SettingsSource {
}
