// Stand-in for appcompat's ActionMenuItemView package-private fields v, t and q (not served): compile-only.
package app.touch;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

public class ActionItemFields extends ActionMenuItemView {
    public ActionMenuItemView.PopupCallback v;
    public MenuBuilder.ItemInvoker t;
    public MenuItemImpl q;

    public ActionItemFields(Context context) {
        super(context);
    }
}
