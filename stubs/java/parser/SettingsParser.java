// Stand-in for firebase-crashlytics' SettingsJsonTransform (not served): compile-only.
package parser;

import app.settings.SettingsTransform;

import org.json.JSONException;
import org.json.JSONObject;

import settings.Settings;

import sources.SettingsSource;

public interface SettingsParser extends SettingsTransform {
    Settings parseSettings(SettingsSource source, JSONObject json) throws JSONException;
}
