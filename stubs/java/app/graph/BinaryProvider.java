// Stand-in for a Firebase SDK's Dagger graph provider BinaryProvider (not served): compile-only.
package app.graph;

public class BinaryProvider {
    public BinaryProvider(Object... a) {
    }
}
