/*
 * Handles clicks for four login-screen buttons, choosing the action by kind and reaching the
 * fragment through the shared ViewHolder's owner. Kind 0 checks that member code and password are
 * filled and marks each field's error state. Only when both pass does it show a splash dialog and
 * ask the LoginPresenter to log in. Kinds 1 and 2 open a web page in the host LoginActivity, and
 * any other kind starts phone-number registration. The owner must be a LoginFragment whose host
 * value is a LoginActivity, or the casts fail.
 */
package app.login;

import holders.ViewHolder;

import presenters.LoginPresenter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import callbacks.LoginRequestCallback;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import jp.co.dalriren.OheyaPlusApp.view.registphonenumber.RegistPhoneNumberActivity;

import app.smsauth.SmsAuthenticationModel;

import util.StringUtils;

import app.support.AppUtils;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * As wired by LoginFragment: 0 is the next button, 1 forgot password, 2 forgot ID, and 3 the
     * registration button.
     */
    public final int kind;
    public final ViewHolder views;

    public LoginClickListener(ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.views = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ViewHolder views = this.views;
        switch (this.kind) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) views.owner;
                SmsAuthenticationModel model = loginFragment.presenter;
                // Both inputs are read before validation, so clearing the password field below
                // does not change the values sent.
                String memberCd = String.valueOf(loginFragment.viewHolder.memberCdInput.getText());
                String password = String.valueOf(loginFragment.viewHolder.passwordInput.getText());
                boolean saveLogin = loginFragment.viewHolder.saveLoginCheck.isChecked();
                model.getClass();
                boolean memberCdEmpty = StringUtils.isEmpty(memberCd);
                LoginFragment target = (LoginFragment) model.view;
                // Stays 1 when the password is empty, else takes memberCdFailed. An empty member
                // code with password x gives 1, code A1 with an empty password gives 1, and both
                // filled gives 0; only 0 sends the request.
                int hasError = 1;
                int memberCdFailed;
                if (memberCdEmpty) {
                    String message = OheyaPlusApplication.appContext.getString(R.string.empty);
                    TextView textView = target.viewHolder.memberCdError;
                    OheyaEditText oheyaEditText = target.viewHolder.memberCdInput;
                    // If the error text resource is empty, the field is shown without an error
                    // even though the input is empty, yet the request is still blocked.
                    if (!message.isEmpty()) {
                        oheyaEditText.setErrorState(true);
                        textView.setText(message);
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        oheyaEditText.setErrorState(false);
                        textView.setVisibility(View.GONE);
                    }
                    // A non-empty message also wipes the password input and restores masking; an
                    // empty string leaves it untouched.
                    target.clearFieldsOnError(message);
                    memberCdFailed = 1;
                } else {
                    TextView textView = target.viewHolder.memberCdError;
                    target.viewHolder.memberCdInput.setErrorState(false);
                    textView.setVisibility(View.GONE);
                    target.clearFieldsOnError("");
                    memberCdFailed = 0;
                }
                if (StringUtils.isEmpty(password)) {
                    String message = OheyaPlusApplication.appContext.getString(R.string.empty);
                    TextView textView = target.viewHolder.passwordError;
                    OheyaEditText oheyaEditText = target.viewHolder.passwordInput;
                    if (!message.isEmpty()) {
                        oheyaEditText.setErrorState(true);
                        textView.setText(message);
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        oheyaEditText.setErrorState(false);
                        textView.setVisibility(View.GONE);
                    }
                    target.clearFieldsOnError(message);
                } else {
                    TextView textView = target.viewHolder.passwordError;
                    target.viewHolder.passwordInput.setErrorState(false);
                    textView.setVisibility(View.GONE);
                    target.clearFieldsOnError("");
                    hasError = memberCdFailed;
                }
                if (hasError == 0) {
                    target.getClass();
                    // The splash dialog goes up before the request, and LoginRequestCallback
                    // receives the same three inputs passed to login.
                    AppUtils.showSplashDialog();
                    LoginRequestCallback callback = new LoginRequestCallback(model, memberCd, password, saveLogin);
                    ((LoginPresenter) model.presenter).login(memberCd, password, saveLogin, callback);
                }
                break;
            // Opens the password recovery entry page in the host activity's web view.
            case 1:
                ((LoginFragment) views.owner).host.getClass();
                int passwordPageCode = LoginActivity.DEFAULT_CODE;
                ((LoginActivity) ((LoginFragment) views.owner).host.value).openWebView("https://rental-portal.example/oblivion_password/entry");
                break;
            // Same as above, but for the ID recovery page.
            case 2:
                ((LoginFragment) views.owner).host.getClass();
                int idPageCode = LoginActivity.DEFAULT_CODE;
                ((LoginActivity) ((LoginFragment) views.owner).host.value).openWebView("https://rental-portal.example/oblivion_id/entry");
                break;
            default:
                LoginActivity loginActivity = (LoginActivity) ((LoginFragment) views.owner).host.value;
                loginActivity.getClass();
                Intent intent = new Intent(loginActivity, (Class<?>) RegistPhoneNumberActivity.class);
                // The new-task flag asks Android to start the registration screen in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginActivity.startActivity(intent);
                break;
        }
    }
}
