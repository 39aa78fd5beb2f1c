package app.touch;

import app.touch.h_2;

import h.f0_2;

/**
 * Holds a menu item, its popup helper and a gravity. All three are fixed at construction.
 */
public final class PopupConfig {
    public final f0_2 menuItem;
    public final h_2 popupHelper;
    public final int gravity;

    public PopupConfig(final f0_2 menuItem, final h_2 popupHelper, final int gravity) {
        this.menuItem = menuItem;
        this.popupHelper = popupHelper;
        this.gravity = gravity;
    }
}
