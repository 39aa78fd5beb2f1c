// Stand-in for a Firebase SDK's Dagger graph provider ValueProvider (not served): compile-only.
package app.graph;

public class ValueProvider {
    public ValueProvider(Object... a) {
    }
}
