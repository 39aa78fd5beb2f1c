// Stand-in for firebase-analytics-connector's event listener (not served): compile-only.
package app.config2;

import android.os.Bundle;

public interface AnalyticsListener {
    void onEvent(long timestampInMillis, Bundle params, String source, String name);
}
