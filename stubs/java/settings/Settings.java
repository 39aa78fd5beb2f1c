// Stand-in for firebase-crashlytics' Settings (not served): compile-only.
package settings;

import api.SessionSettings;

public class Settings {
    public final long expiresAt;

    public Settings(long expiresAt, SessionSettings session, FeatureFlags features, double uploadRate, double backoffBase, int backoffStep) {
        this.expiresAt = expiresAt;
    }
}
