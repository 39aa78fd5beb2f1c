package checks;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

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
     * 自動停止の案内。ボタンで未使用アプリの設定画面を開く
     * （core 1.7+ の IntentCompat.createManageUnusedAppRestrictionsIntent と同じ遷移先）。
     */
    public static void showHibernationAlert() {
        final android.app.Activity activity = OheyaPlusApplication.appContext;
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle(R.string.hibernation_title)
                .setMessage(R.string.hibernation_message)
                .setPositiveButton(R.string.hibernation_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String action = Build.VERSION.SDK_INT >= 30
                                ? Intent.ACTION_AUTO_REVOKE_PERMISSIONS
                                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
                        Intent intent = new Intent(action, Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.Common_Dialog_Button_Cancel, null)
                .show();
    }
}
