// Stand-in for appcompat's ActionMenuView package-private fields E and J (not served): compile-only.
package widget;

import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;

import menu.MenuCallback;

public class MenuViewFields extends ActionMenuView {
    public MenuCallback E;
    public ActionMenuView.OnMenuItemClickListener J;

    public MenuViewFields(Context context) {
        super(context);
    }
}
