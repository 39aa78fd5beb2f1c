// Stand-in for datatransport's TransportScheduleCallback (not served): compile-only.
package reporting;

public class ScheduleCallback {
    public ScheduleCallback(int kind) {
    }
}
