// Stand-in for appcompat's MenuItemHoverListener / OnMenuItemClickListener (not served): compile-only.
package widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuViewCallback {
    void postMenuUpdate(MenuBuilder menu, MenuItem menuInfo);

    void cancelPendingMenu(MenuBuilder menu, MenuItem item);

    boolean hasVisibleActions(MenuItem item);
}
