/*
 * Shows the three shared alert dialogs on the context the application class holds in appContext,
 * so callers pass no context. That field must refer to a screen able to show a window at the
 * moment of the call. Every dialog is non-cancelable, so back or an outside tap cannot dismiss it
 * and the user must press a button.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

/**
 * 表示中の画面（OheyaPlusApplication.appContext）に共通ダイアログを表示する。
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * メッセージとOKボタンだけのダイアログ
     */
    public static void showMessage(String message) {
        new AlertDialog.Builder(OheyaPlusApplication.appContext)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }

    /**
     * 確認ダイアログ（positive ボタン + キャンセル）
     */
    public static void showConfirmDialog(String title, String message, String positive, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(OheyaPlusApplication.appContext)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(R.string.Common_Dialog_Button_Cancel, null)
                .show();
    }

    /**
     * 定型のエラーダイアログ
     */
    public static void showError() {
        new AlertDialog.Builder(OheyaPlusApplication.appContext)
                .setCancelable(false)
                .setTitle(R.string.dialog_error_title)
                .setMessage(R.string.dialog_error_message)
                .setPositiveButton(R.string.dialog_ok, null)
                .show();
    }
}
