// Stand-in for appcompat's ActionMenuPresenter popup callback (a = its presenter) (not served): compile-only.
package h;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuPopupHelper;

public abstract class h_2 extends ActionMenuItemView.PopupCallback {
    public h_2 a;
    public MenuPopupHelper C;
}
