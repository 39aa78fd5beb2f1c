// Stand-in for a Firebase SDK's Dagger graph provider CompositeProvider (not served): compile-only.
package app.graph;

public class CompositeProvider {
    public CompositeProvider(Object... a) {
    }
}
