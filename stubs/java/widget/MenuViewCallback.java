// Stand-in for appcompat's MenuItemHoverListener / OnMenuItemClickListener (not served): compile-only.
package widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import menu.MenuItemInfo;

public interface MenuViewCallback {
    void postMenuUpdate(MenuBuilder menu, MenuItemInfo menuInfo);

    void cancelPendingMenu(MenuBuilder menu, MenuItem item);

    boolean hasVisibleActions(MenuItem item);
}
