// Stand-in for appcompat's ActionMenuPresenter internals (not served): compile-only.
package widget;

import menu.MenuPresenterCallback;

public class ActionBarHolder {
    public Object currentMenu;
    public MenuPresenterCallback callback;
}
