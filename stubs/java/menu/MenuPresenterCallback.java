// Stand-in for appcompat's MenuPresenter.Callback (not served): compile-only.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenterCallback {
    boolean onSubMenuSelected(MenuBuilder menu);

    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);
}
