// Stand-in for play-services-measurement event logger interface (not served): compile-only.
package app.config2;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String origin, String name, Bundle bundle);
}
