/*
 * Holds static helpers only, and the private constructor blocks instantiation. checkNotNull
 * returns its argument or throws NullPointerException with the given message. showHibernationAlert
 * shows a confirm dialog over the activity in OheyaPlusApplication.appContext, and the dialog's
 * button opens this app's details page in system settings.
 */
package checks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dialog.DialogHelper;
import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

/**
 * null チェックと、アプリ自動停止（未使用アプリの権限削除）の案内ダイアログ
 */
public final class NullChecks {

    private NullChecks() {
    }

    public static <T> T checkNotNull(String message, T obj) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * 自動停止の案内。ボタンでアプリ情報の設定画面を開く
     * （SDK 31+ での core 1.7+ の IntentCompat.createManageUnusedAppRestrictionsIntent と同じ遷移先。
     * 呼び出し元は SDK 31+ でだけ表示する）。
     */
    public static void showHibernationAlert() {
        // appContext is read once when the alert is built and is captured by the listener, so it
        // must be non-null here or getString throws.
        final android.app.Activity activity = OheyaPlusApplication.appContext;
        DialogHelper.showConfirmDialog(activity.getString(R.string.hibernation_title),
                activity.getString(R.string.hibernation_message),
                activity.getString(R.string.hibernation_button), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uri.fromParts with the package scheme builds the package URI that
                        // ACTION_APPLICATION_DETAILS_SETTINGS uses to find the app.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                });
    }
}
