// Stand-in for datatransport's Priority (not served): compile-only.
package eventlog;

public enum EventPriority {
    DEFAULT
}
