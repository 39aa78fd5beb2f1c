// Stand-in for datatransport's Event (not served): compile-only.
package eventlog;

import com.google.android.datatransport.Priority;

public class LogEvent {
    public LogEvent(Object payload, Priority priority, Object context) {
    }
}
