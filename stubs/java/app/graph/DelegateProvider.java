// Stand-in for a Firebase SDK's Dagger graph DelegateFactory (not served): compile-only.
package app.graph;

public class DelegateProvider {
    public Object delegate;

    public DelegateProvider(Object... a) {
    }
}
