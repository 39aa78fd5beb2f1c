// Stand-in for play-services-measurement preferences (not served): compile-only.
package app.config2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class AppPreferences {
    public final AtomicBoolean newSession = new AtomicBoolean();
    public final AtomicLong lastActivity = new AtomicLong();
    public final AtomicLong sessionId = new AtomicLong();
    public final AtomicReference<String> rollouts = new AtomicReference<>();

    public boolean isSessionExpired(long timeMillis) {
        return false;
    }
}
