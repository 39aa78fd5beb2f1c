/*
 * A button that wraps each click listener it is given in an OheyaClickListener built from the
 * button itself, and carries a public processing flag.
 */
package jp.co.dalriren.OheyaPlusApp.common.UI;

import listener.OheyaClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class OheyaButton extends AppCompatButton {
    /**
     * Public and mutable, starting false in the constructor; the wrapper holds this button, so it
     * can read and set the flag.
     */
    public boolean processing;

    public OheyaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.processing = false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Every listener is wrapped so the button can track its processing state
        super.setOnClickListener(new OheyaClickListener(this, onClickListener));
    }
}
