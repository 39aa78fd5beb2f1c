// Stand-in for a Firebase SDK's Dagger graph value bundle (not served): compile-only.
package app.holders;

public class ValueBundle {
    public Object value;

    public ValueBundle(Object... a) {
    }
}
