/*
 * Decides whether data collection is enabled for one artifact. It looks first for a value stored
 * in device-protected shared preferences, then for the manifest meta-data key, and falls back to
 * true when neither is present. The result is computed once in the constructor and kept in a final
 * field.
 */
package internal.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class DataCollectionSettings {

    public final boolean enabled;

    public DataCollectionSettings(Context context, String artifact) {
        // Device-protected storage can be read before the user unlocks the device, so the setting
        // is available early in boot.
        context = ContextCompat.createDeviceProtectedStorageContext(context);
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + artifact, Context.MODE_PRIVATE);
        // The contains check is needed because getBoolean with a default of true cannot tell a
        // stored true apart from a missing key.
        if (prefs.contains("firebase_data_collection_default_enabled")) {
            this.enabled = prefs.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data, enabled by default.
            boolean resultEnabled = true;

            try {
                PackageManager pm = context.getPackageManager();
                if (pm != null) {
                    ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (info != null && info.metaData != null && info.metaData.containsKey("firebase_data_collection_default_enabled")) {
                        resultEnabled = info.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            this.enabled = resultEnabled;
        }

    }

}
