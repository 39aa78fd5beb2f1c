// Stand-in for the unknown parameter type of an abstract callback in AppUtils' dead ActivityResultContract copy (not served): compile-only.
package viewcontrol;

public class ViewController {
    public ViewController(Object... a) {
    }
}
