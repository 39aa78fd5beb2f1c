// Stand-in for appcompat's SubMenuBuilder internals (not served): compile-only.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

public class MenuItemImpl extends MenuBuilder {
    public Object subMenu;
    public Support support;

    public MenuItemImpl(Context context) {
        super(context);
    }

    public static class Support {
        public Provider getProvider() {
            return null;
        }
    }

    public static class Provider {
        public void setVisibleFlag(boolean visible) {
        }
    }
}
