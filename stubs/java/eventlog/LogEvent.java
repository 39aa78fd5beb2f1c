// Stand-in for datatransport's Event (not served): compile-only.
package eventlog;

public class LogEvent {
    public LogEvent(Object payload, EventPriority priority, Object context) {
    }
}
