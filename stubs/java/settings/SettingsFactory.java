// Stand-in for firebase-crashlytics' settings factory (not served): compile-only.
package settings;

public interface SettingsFactory {
}
