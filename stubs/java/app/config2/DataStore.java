// Stand-in for play-services-measurement data store (not served): compile-only.
package app.config2;

import android.os.Bundle;

public class DataStore {
    public Object host;

    public void logInternal(String origin, String name, Bundle params, boolean a, boolean b, long timeMillis) {
    }
}
