// Stand-in for datatransport's Encoding (not served): compile-only.
package eventlog;

public class EventEncoding {
    public EventEncoding(String name) {
    }
}
