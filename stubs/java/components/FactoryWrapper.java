// Stand-in for firebase-common's ComponentMonitor factory wrapper (not served): compile-only.
package components;

public class FactoryWrapper {
    public FactoryWrapper(String name, int kind, Component component) {
    }
}
