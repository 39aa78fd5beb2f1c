// Stand-in for appcompat's ActionMenuPresenter (not served): compile-only.
package h;

import androidx.appcompat.view.menu.MenuPopupHelper;

public class j_2 {
    public Object D;
    public MenuPopupHelper B;

    public boolean j() {
        return false;
    }

    public boolean k() {
        return false;
    }
}
