// Stand-in for firebase-crashlytics' AnalyticsEventLogger (not served): compile-only.
package config;

import android.os.Bundle;

public interface CrashlyticsHook {
    void logEvent(Bundle bundle);
}
