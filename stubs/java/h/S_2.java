// Stand-in for appcompat's ForwardingListener runnables (not served): compile-only.
package h;

import app.touch.PopupTouchHandler;

public class S_2 implements Runnable {
    public S_2(PopupTouchHandler handler, int kind) {
    }

    @Override
    public void run() {
    }
}
