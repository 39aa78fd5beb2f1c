// Stand-in for firebase-crashlytics' DefaultSettingsJsonTransform (not served): compile-only.
package app.limits;

import app.settings.SettingsTransform;

public class LimitFactory implements SettingsTransform {
    public LimitFactory(int kind) {
    }
}
