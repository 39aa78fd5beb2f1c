// Stand-in for firebase-common's event source (not served): compile-only.
package events;

public class EventSource {
}
