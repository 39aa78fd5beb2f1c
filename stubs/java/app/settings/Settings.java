// Stand-in for firebase-crashlytics' Settings (not served): compile-only.
package app.settings;

public class Settings {
    public long expiresAt;
}
