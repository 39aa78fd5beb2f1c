// Stand-in for appcompat's ActionMenuPresenter popup callback (a = its presenter) (not served): compile-only.
package h;

import androidx.appcompat.view.menu.ActionMenuItemView;

import app.touch.l_2;

public abstract class h_2 extends ActionMenuItemView.PopupCallback {
    public h_2 a;
    public l_2 C;
}
