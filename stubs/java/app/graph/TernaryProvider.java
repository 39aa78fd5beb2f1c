// Stand-in for a Firebase SDK's Dagger graph provider TernaryProvider (not served): compile-only.
package app.graph;

public class TernaryProvider {
    public TernaryProvider(Object... a) {
    }
}
