package listener;

import android.view.View;

import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;

/**
 * ボタンの連打防止。処理中（button.processing）のクリックは無視し、約500ms後に解除する。
 */
public class OheyaClickListener implements View.OnClickListener {
    /**
     * 処理中フラグを解除するまでの時間(ms)
     */
    public static final long RELEASE_DELAY = 500L;

    public final OheyaButton button;
    public final View.OnClickListener listener;

    public OheyaClickListener(OheyaButton button, View.OnClickListener listener) {
        this.button = button;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (button.processing) {
            return;
        }
        button.processing = true;
        if (listener != null) {
            listener.onClick(v);
        }
        button.postDelayed(new Runnable() {
            @Override
            public void run() {
                button.processing = false;
            }
        }, RELEASE_DELAY);
    }
}
