// Stand-in for firebase-crashlytics' SettingsJsonTransform (not served): compile-only.
package app.settings;

import app.limits.LimitFactory;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    default Settings parse(LimitFactory factory, JSONObject json) throws JSONException {
        return null;
    }
}
