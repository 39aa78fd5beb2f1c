// Stand-in for datatransport's Transformer (not served): compile-only.
package encoding;

public class EventTransformer {
    public EventTransformer(int kind, Object owner) {
    }
}
