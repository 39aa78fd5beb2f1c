/*
 * Immutable holder that bundles a MenuPopupWindow, a MenuBuilder and an int gravity, set once by
 * the constructor and read through public final fields.
 */
package app.touch;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.appcompat.widget.MenuPopupWindow;

public final class PopupConfig {
    public final MenuPopupWindow menuItem;
    public final MenuBuilder popupHelper;
    public final int gravity;

    public PopupConfig(final MenuPopupWindow menuItem, final MenuBuilder popupHelper, final int gravity) {
        this.menuItem = menuItem;
        this.popupHelper = popupHelper;
        this.gravity = gravity;
    }
}
