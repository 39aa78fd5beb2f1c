/*
 * Turns a login outcome into either navigation or an error for the login screen, and dismisses the
 * loading overlay first in both entry points. Result 1 starts either the first password change
 * screen or the tab screen as a new task, chosen by SessionManager's requireFirstPwChange. Any
 * other result, and any error code, shows a message dialog and passes the same message to the
 * LoginFragment held in the model's view field.
 */
package callbacks;

import android.content.Context;
import android.content.Intent;

import app.dialog.DialogHelper;
import app.login.LoginCallback;
import app.login.LoginFragment;
import app.session.SessionManager;
import app.smsauth.SmsAuthenticationModel;
import app.support.AppUtils;
import app.util.Dependencies;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.view.firstpasswordchange.FirstPasswordChangeActivity;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;

import util.StringUtils;

/**
 * ログイン画面のログイン結果。どの結果でもローディング表示を閉じる。
 * 1: 初回パスワード変更が必要なら初回パスワード変更画面、それ以外はタブ画面へ（タスクを作り直す）
 * 2: ログイン拒否（応答コード 1）→ 応答のメッセージを表示してパスワード欄をクリア
 * エラー: コードに対応するメッセージを表示してパスワード欄をクリア
 */
public final class LoginRequestCallback implements LoginCallback {
    // kind 6 のモデル（view = LoginFragment）
    public final SmsAuthenticationModel model;

    public LoginRequestCallback(SmsAuthenticationModel model, String memberCd, String password, boolean saveLogin) {
        this.model = model;
    }

    @Override
    public final void onLoginResult(int resultCode, LoginResponse response) {
        AppUtils.dismissLoadingDialog();
        LoginFragment fragment = (LoginFragment) this.model.view;
        if (resultCode == 1) {
            Class<?> next = SessionManager.getInstance().requireFirstPwChange
                    ? FirstPasswordChangeActivity.class : GlobalTabActivity.class;
            // The application context is used here instead of an activity, and starting an
            // activity from it requires FLAG_ACTIVITY_NEW_TASK.
            Context context = OheyaPlusApplication.instance;
            Intent intent = new Intent(context, next);
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK: 戻るでログイン画面へ戻らない
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            return;
        }
        // A null response or an empty message falls back to the code 2 login-rejected text, so a
        // non-empty message is always shown.
        String message = response != null ? response.message : null;
        if (StringUtils.isEmpty(message)) {
            message = Dependencies.errorMessageFor(2);
        }
        showError(fragment, message);
    }

    @Override
    public final void onLoginError(int errorCode) {
        AppUtils.dismissLoadingDialog();
        // The error code goes straight to errorMessageFor: for example, 4 gives the account-locked
        // text, and any code other than 2, 4 or 5 gives the generic API error text.
        showError((LoginFragment) this.model.view, Dependencies.errorMessageFor(errorCode));
    }

    private static void showError(LoginFragment fragment, String message) {
        DialogHelper.showMessage(message);
        fragment.clearFieldsOnError(message);
    }
}
