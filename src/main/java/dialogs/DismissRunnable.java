/*
 * When AppUtils.currentActivity is set, clears window flag 16 on it and then nulls the field, so a
 * repeated run does nothing.
 */
package dialogs;

import android.app.Activity;

import app.support.AppUtils;

/**
 * ローディング終了後、画面のタッチ無効（FLAG_NOT_TOUCHABLE）を解除する。
 */
public class DismissRunnable implements Runnable {
    public DismissRunnable(int kind) {
    }

    @Override
    public void run() {
        if (AppUtils.currentActivity != null) {
            ((Activity) AppUtils.currentActivity).getWindow().clearFlags(16);
            AppUtils.currentActivity = null;
        }
    }
}
