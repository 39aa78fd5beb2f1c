// Stand-in for appcompat's MenuItemHoverListener (not served): compile-only.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback {
    void onMenuItemHovered(MenuBuilder menu);
}
