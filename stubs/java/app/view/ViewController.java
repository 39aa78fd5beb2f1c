// Stand-in for a Firebase SDK's Dagger graph component (not served): compile-only.
package app.view;

public class ViewController {
    public ViewController(Object... a) {
    }
}
