// Stand-in for appcompat's ActionMenuPresenter internals (not served): compile-only.
package widget;

import androidx.appcompat.view.menu.MenuPresenter;

public class ActionBarHolder {
    public Object currentMenu;
    public MenuPresenter.Callback callback;
}
