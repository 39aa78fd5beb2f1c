// Stand-in for a Firebase SDK's Dagger graph provider QuinaryProvider (not served): compile-only.
package app.graph;

public class QuinaryProvider {
    public QuinaryProvider(Object... a) {
    }
}
