// Stand-in for appcompat's CascadingMenuPopup delayed submenu runnable (not served): compile-only.
package tasks;

public class PostMenuTask implements Runnable {
    public PostMenuTask(Object... a) {
    }

    @Override
    public void run() {
    }
}
