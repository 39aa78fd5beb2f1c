// Stand-in for appcompat's ActionMenuPresenter (not served): compile-only.
package h;

import app.touch.l_2;

public class j_2 {
    public Object D;
    public l_2 B;

    public boolean j() {
        return false;
    }

    public boolean k() {
        return false;
    }
}
