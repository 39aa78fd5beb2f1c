// Stand-in for appcompat's ActionMenuItemView package-private fields v, t and q (not served): compile-only.
package app.touch;

import android.content.Context;

import androidx.appcompat.view.menu.ActionMenuItemView;

public class ActionItemFields extends ActionMenuItemView {
    public ActionMenuItemView.PopupCallback v;
    public g_2 t;
    public Object q;

    public ActionItemFields(Context context) {
        super(context);
    }
}
