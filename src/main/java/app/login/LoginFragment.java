/*
 * Builds the login screen by inflating the layout and gathering its widgets into a ViewHolder that
 * the click listeners share. It wires a LoginPresenter to an SmsAuthenticationModel that points
 * back at this fragment. Each call of onCreateView also logs out the current session and shows any
 * pending message once. It then opens a pending push link in the host's web view when
 * AppUtils.matchesUrlList accepts it. host must be set before such a link opens or a button is
 * clicked, since both cast its value to LoginActivity.
 */
package app.login;

import holders.ViewHolder;
import app.network.RetrofitCallHelper;

import global.AppGlobal;

import presenters.LoginPresenter;

import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.dialog.DialogHelper;

import androidx.fragment.app.Fragment;

import app.crashlytics.SettingsProvider;

import app.ui.ClickHandler;

import app.session.SessionManager;


import app.smsauth.SmsAuthenticationModel;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaButton;
import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

import util.StringUtils;

import app.support.AppUtils;

import app.dispatch.TrackerEvent;

import app.model.ModelHolder;

public final class LoginFragment extends Fragment {
    public TrackerEvent host;
    /**
     * Shown as a dialog the next time the view is created, then set to null so it appears only
     * once.
     */
    public String pendingMessage;
    public SmsAuthenticationModel presenter;
    public ViewHolder viewHolder;

    /**
     * An empty message means the field passed, so nothing changes. Otherwise the password is
     * cleared, the show-password box is unchecked, and the mask is set to match the box state,
     * which after unchecking is the password mask.
     */
    public final void clearFieldsOnError(String str) {
        if (str.isEmpty()) {
            return;
        }
        this.viewHolder.passwordInput.setText("");
        this.viewHolder.showPasswordCheck.setChecked(false);
        if (this.viewHolder.showPasswordCheck.isChecked()) {
            this.viewHolder.passwordInput.setTransformationMethod(null);
        } else {
            this.viewHolder.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.fragment_oheyaplus_login, viewGroup, false);
        // owner lets the LoginClickListener instances reach this fragment and its presenter
        // through the holder.
        ViewHolder viewHolder = new ViewHolder(0);
        viewHolder.owner = this;
        viewHolder.memberCdInput = (OheyaEditText) root.findViewById(R.id.edittext_member_cd);
        viewHolder.memberCdError = (TextView) root.findViewById(R.id.txt_member_cd_error);
        viewHolder.passwordInput = (OheyaEditText) root.findViewById(R.id.edittext_password);
        viewHolder.passwordError = (TextView) root.findViewById(R.id.txt_password_error);
        CheckBox checkBox = (CheckBox) root.findViewById(R.id.cbx_disp_password);
        viewHolder.showPasswordCheck = checkBox;
        checkBox.setOnClickListener(new ClickHandler(2, this));
        ((OheyaButton) root.findViewById(R.id.btn_next_to_menu_list)).setOnClickListener(new LoginClickListener(viewHolder, 0));
        viewHolder.saveLoginCheck = (CheckBox) root.findViewById(R.id.cbx_save_loginid);
        ((OheyaButton) root.findViewById(R.id.btn_forget_id)).setOnClickListener(new LoginClickListener(viewHolder, 2));
        ((OheyaButton) root.findViewById(R.id.btn_forget_password)).setOnClickListener(new LoginClickListener(viewHolder, 1));
        ((OheyaButton) root.findViewById(R.id.btn_register_emailaddress_for_pushnotice)).setOnClickListener(new LoginClickListener(viewHolder, 3));
        this.viewHolder = viewHolder;
        // Two RetrofitCallHelper kinds and a SettingsProvider of kind 6 are each wrapped in a
        // ModelHolder and handed to the presenter.
        LoginPresenter loginPresenter = new LoginPresenter(new ModelHolder(new RetrofitCallHelper(4)), new ModelHolder(new SettingsProvider(6)), new ModelHolder(new RetrofitCallHelper(6)));
        SmsAuthenticationModel model = new SmsAuthenticationModel(6, false);
        model.presenter = loginPresenter;
        model.view = this;
        this.presenter = model;
        // Any existing session is logged out whenever this view is built, so returning to login
        // ends the previous session.
        SessionManager.getInstance().logout();
        if (!StringUtils.isEmpty(this.pendingMessage)) {
            String message = this.pendingMessage;
            this.pendingMessage = null;
            DialogHelper.showMessage(message);
        }
        String url = AppGlobal.getInstance().pushScheme;
        // Only a page that needs no login opens here; any other link stays pending for the tab screen.
        if (!StringUtils.isEmpty(url) && AppUtils.matchesUrlList(url)) {
            // Cleared before opening so the same link is not opened again on the next view
            // creation.
            AppGlobal.getInstance().pushScheme = "";
            ((LoginActivity) this.host.value).openWebView(url);
        }
        return root;
    }
}
