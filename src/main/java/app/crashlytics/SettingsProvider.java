/*
 * Implements several interface contracts in one class whose behaviour is picked by the kind given
 * at construction. It chooses between local and remote module versions and turns a settings JSON
 * object into a Settings value, using defaults for missing keys. It answers an analytics event
 * with at most a debug log line. In getValue it reads one typed value from a static flag holder
 * chosen by kind. Apart from the static instance field, only kind is stored and no method changes
 * it, so calls may come in any order.
 */
package app.crashlytics;

import config.CrashlyticsHook;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import tasks.EventSink;
import tasks.LogRecord;

import api.SessionSettings;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.DynamiteModule.VersionPolicy;

import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.N2;
import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.P2;
import com.google.android.gms.internal.measurement.P3_2;
import com.google.android.gms.internal.measurement.R2_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.p3_2;

import events.EventCallback;

import parser.SettingsParser;

import settings.FeatureFlags;
import settings.Settings;
import settings.SettingsFactory;

import sources.SettingsSource;

import values.ValueProvider;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsProvider
        implements ValueProvider,
        EventCallback,
        EventSink,
        SettingsParser,
        VersionPolicy,
        SettingsFactory,
        CrashlyticsHook {
    public static SettingsProvider instance;
    /**
     * Fixed at construction and read only by getValue. There, 14 through 28 pick a specific flag
     * and every other value, such as the 6 passed by the login screen, takes the default branch.
     */
    public final int kind;

    public SettingsProvider(int kind) {
        this.kind = kind;
    }

    /**
     * Fills a SelectionResult from the two version lookups and picks a source from them. For
     * example, local 3 and remote 2 give -1, local 2 and remote 3 give 1, local 0 and remote 5
     * give 1, and both 0 give 0.
     */
    @Override
    public VersionPolicy.SelectionResult selectModule(Context context, String str, VersionPolicy.IVersions availabilityApi) throws DynamiteModule.LoadingException {
        VersionPolicy.SelectionResult availabilityResult = new VersionPolicy.SelectionResult();
        availabilityResult.localVersion = availabilityApi.zza(context, str);
        int remoteVersion = availabilityApi.zzb(context, str, true);
        availabilityResult.remoteVersion = remoteVersion;
        int localVersion = availabilityResult.localVersion;
        // Both versions must be 0 for the 0 result; local 0 with any positive remote still selects
        // 1 because local is then older.
        boolean noVersions = localVersion == 0 && remoteVersion == 0;
        // 0 when neither version exists, -1 when the local one is not older, 1 otherwise
        availabilityResult.selection = (noVersions || localVersion >= remoteVersion) ? !noVersions ? -1 : 0 : 1;
        return availabilityResult;
    }

    @Override
    public void close() {
    }

    /**
     * Every key except features is optional and falls back to a default. getJSONObject throws
     * JSONException when features is missing or not an object, so that key is required.
     */
    @Override
    public Settings parseSettings(SettingsSource settingsSource, JSONObject json) throws JSONException {
        long expiresAt;
        // The version is read but its value is discarded, so it has no effect on the result.
        json.optInt("settings_version", 0);
        // Seconds; the default 3600 gives an expiry one hour after now when expires_at is absent.
        int cacheDuration = json.optInt("cache_duration", 3600);
        double uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = json.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // Without a session object, a throwaway empty JSONObject yields the default of 8, the same
        // result as a session object lacking the key.
        SessionSettings sessionSettings = json.has("session") ? new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        JSONObject features = json.getJSONObject("features");
        FeatureFlags featureFlags = new FeatureFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false));
        // An explicit expires_at wins over cache_duration; optLong returns 0 if the value cannot
        // be read as a number.
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // Throws NullPointerException when settingsSource is null.
            settingsSource.getClass();
            // Multiplying by 1000L works in long arithmetic, so large durations don't overflow
            // int; for cache_duration 60 the expiry is now plus 60000 ms.
            expiresAt = (cacheDuration * 1000L) + System.currentTimeMillis();
        }
        return new Settings(expiresAt, sessionSettings, featureFlags, uploadRate, backoffBase, backoffStep);
    }

    @Override
    public String readText() {
        return null;
    }

    @Override
    public void writeEntry(String message, long time) {
    }

    @Override
    public Object handle(LogRecord logRecord) {
        return null;
    }

    /**
     * The bundle is ignored. The only effect is a debug log line, written only when the
     * FirebaseCrashlytics tag is loggable at DEBUG.
     */
    @Override
    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    /**
     * Each branch fetches a flag holder through its static l supplier, throws NullPointerException
     * if that is null, then reads one static entry. Branches 15 and 16 return Boolean, 26 returns
     * Double, 14, 17, 23, 24, 27 and 28 return Integer, and 18 to 22, 25 and default return Long.
     */
    @Override
    public Object getValue() {
        switch (this.kind) {
            case 14: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                // The (int) cast keeps only the low 32 bits, so a stored long of 4294967297 comes
                // back as 1.
                return Integer.valueOf((int) ((Long) R2_2.P.a()).longValue());
            }
            case 15: {
                e3_2 flags = (e3_2) (f3_2) c3_2.l.get();
                flags.getClass();
                Boolean enabled = (Boolean) e3_2.a.a();
                // getClass() acts as a null check: a null flag value throws NullPointerException
                // instead of being returned.
                enabled.getClass();
                return enabled;
            }
            case 16: {
                p3_2 flags = (p3_2) (m3_2) n3_2.l.get();
                flags.getClass();
                Boolean enabled = (Boolean) p3_2.c.a();
                enabled.getClass();
                return enabled;
            }
            case 17: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                return Integer.valueOf((int) ((Long) R2_2.N.a()).longValue());
            }
            case 18: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                Long value = (Long) R2_2.G.a();
                value.getClass();
                return value;
            }
            case 19: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                Long value = (Long) R2_2.W.a();
                value.getClass();
                return value;
            }
            case 20: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                Long value = (Long) R2_2.g.a();
                value.getClass();
                return value;
            }
            case 21: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                Long value = (Long) R2_2.s.a();
                value.getClass();
                return value;
            }
            case 22: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                Long value = (Long) R2_2.U.a();
                value.getClass();
                return value;
            }
            case 23: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                return Integer.valueOf((int) ((Long) R2_2.T.a()).longValue());
            }
            case 24: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                return Integer.valueOf((int) ((Long) R2_2.o.a()).longValue());
            }
            case 25: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                Long value = (Long) R2_2.x.a();
                value.getClass();
                return value;
            }
            case 26: {
                O3_2 backoffBaseValue = (O3_2) (P3_2) M3_2.l.get();
                backoffBaseValue.getClass();
                Double backoffBase = (Double) O3_2.b.a();
                backoffBase.getClass();
                return backoffBase;
            }
            case 27: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                return Integer.valueOf((int) ((Long) R2_2.n.a()).longValue());
            }
            case 28: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                return Integer.valueOf((int) ((Long) R2_2.c.a()).longValue());
            }
            // Any kind outside 14 to 28 lands here, including negative values.
            default: {
                R2_2 flags = (R2_2) (N2) P2.l.get();
                flags.getClass();
                Long value = (Long) R2_2.E.a();
                value.getClass();
                return value;
            }
        }
    }
}
