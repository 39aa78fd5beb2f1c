/*
 * A text field whose setErrorState swaps its background between two fixed drawable resources: one
 * for the error state, one for the normal state.
 */
package jp.co.dalriren.OheyaPlusApp.common.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

import androidx.core.content.ContextCompat;

public class OheyaEditText extends EditText {
    public OheyaEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setErrorState(boolean isError) {
        int successResId = 2131230894;
        int errorResId = 2131230895;
        int backgroundResId = isError ? errorResId : successResId;
        // The drawable is loaded through OheyaPlusApplication.instance, not the view's own
        // context, so that static field must be non-null when this runs.
        this.setBackground(ContextCompat.getDrawable(OheyaPlusApplication.instance, backgroundResId));
    }
}
