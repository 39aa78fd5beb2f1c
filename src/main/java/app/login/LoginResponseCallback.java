package app.login;

import core.CoreApp;

import runners.CompletionListener;
import runners.TaskRunnable;

import presenters.LoginPresenter;

import logging.LogHelper;

import api.ResponseCallback;
import api.SessionSettings;

import com.google.firebase.messaging.FirebaseMessaging;

import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MenulistResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.PushTokenResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

import prefs.PrefsEditor;

import app.session.SessionManager;

import storage.PrefsProvider;

import tasks.ResultSource;

import tracking.TrackerEvent;

import transport.MessageTransport;

import wrappers.ModelHolder;

import helpers.AppUtils;

import retrofit2.Response;

/**
 * Handles the login chain: kind 0 the login reply, 1 the push token registration, any other kind
 * the menu list.
 */
public final class LoginResponseCallback implements ResponseCallback {
    public final int kind;
    public final LoginPresenter presenter;

    public LoginResponseCallback(LoginPresenter loginPresenter, int kind) {
        this.kind = kind;
        this.presenter = loginPresenter;
    }

    @Override
    public final void onResponse(BaseResponse baseResponse, ApiErrorResponse apiErrorResponse, Response response) {
        switch (this.kind) {
            case 0:
                LoginResponse loginResponse = (LoginResponse) baseResponse;
                if (apiErrorResponse == null) {
                    // A code of 1 is reported as result 2 without going further; any other code
                    // continues to fetch a messaging token.
                    if (loginResponse.code.intValue() != 1) {
                        LoginPresenter loginPresenter = this.presenter;
                        loginPresenter.loginResponse = loginResponse;
                        ModelHolder tokenHolder = (ModelHolder) loginPresenter.tokenHolder;
                        LoginResponseCallback tokenCallback = new LoginResponseCallback(loginPresenter, 1);
                        tokenHolder.getClass();
                        MessageTransport transport = FirebaseMessaging.k;
                        FirebaseMessaging messaging;
                        synchronized (FirebaseMessaging.class) {
                            messaging = FirebaseMessaging.getInstance(CoreApp.getInstance());
                        }
                        messaging.getClass();
                        ResultSource resultSource = new ResultSource();
                        TaskRunnable tokenTask = new TaskRunnable(messaging, 6, resultSource);
                        messaging.f.execute(tokenTask);
                        // The token result goes to a kind-1 callback, which then loads the menu
                        // list.
                        resultSource.task.addListener(new CompletionListener(tokenHolder, 2, tokenCallback));
                        break;
                    } else {
                        ((LoginCallback) this.presenter.callback).onLoginResult(2, loginResponse);
                        break;
                    }
                } else {
                    apiErrorResponse.toString();
                    Object[] args = new Object[0];
                    LogHelper.logger.getClass();
                    TrackerEvent.log(args);
                    ((LoginCallback) this.presenter.callback).onLoginError(apiErrorResponse.code.intValue() == 103 ? 4 : 3);
                    break;
                }
            case 1:
                PushTokenResponse pushTokenResponse = (PushTokenResponse) baseResponse;
                // The menu list loads whether token registration succeeded or failed, so a push
                // failure does not block login.
                LoginPresenter.loadMenuList(this.presenter);
                break;
            default:
                MenulistResponse menulistResponse = (MenulistResponse) baseResponse;
                // A null menu response ends the chain with no callback, so the caller is never
                // told.
                if (menulistResponse != null) {
                    if (menulistResponse.code != 0) {
                        ((LoginCallback) this.presenter.callback).onLoginError(5);
                        break;
                    } else {
                        LoginPresenter menuPresenter = this.presenter;
                        menuPresenter.menuList = menulistResponse;
                        if (((Boolean) menuPresenter.saveLogin).booleanValue()) {
                            String memberCd = (String) menuPresenter.memberCd;
                            String password = (String) menuPresenter.password;
                            // Keys are created before encrypting with them; stored values are
                            // encrypted per field.
                            AppUtils.createKey("appMemberCd_key");
                            AppUtils.createKey("appPassWord_key");
                            String encryptedMemberCd = AppUtils.encrypt(memberCd, "appMemberCd_key");
                            String encryptedPassword = AppUtils.encrypt(password, "appPassWord_key");
                            PrefsEditor memberCdEditor = (PrefsEditor) PrefsProvider.getEditor();
                            memberCdEditor.putString("MEMBER_CD", encryptedMemberCd);
                            memberCdEditor.apply();
                            PrefsEditor passwordEditor = (PrefsEditor) PrefsProvider.getEditor();
                            passwordEditor.putString("PASSWORD", encryptedPassword);
                            passwordEditor.apply();
                        }
                        // The session is reset before being filled so no value from an earlier
                        // login remains.
                        SessionManager.getInstance().reset();
                        SessionManager.getInstance().memberCd = (String) menuPresenter.memberCd;
                        SessionManager.getInstance().password = (String) menuPresenter.password;
                        SessionManager.getInstance().loginFlag = (Boolean) menuPresenter.saveLogin;
                        SessionManager.getInstance().passwordChangeRequired = ((LoginResponse) menuPresenter.loginResponse).manage_flg;
                        SessionManager.getInstance().menuList = (MenulistResponse) menuPresenter.menuList;
                        SessionManager.getInstance().mailAddress = ((LoginResponse) menuPresenter.loginResponse).nick_name;
                        SessionManager.getInstance().token = ((LoginResponse) menuPresenter.loginResponse).member_id;
                        SessionManager.getInstance().pushToken = ((LoginResponse) menuPresenter.loginResponse).region_cd;
                        ((LoginCallback) menuPresenter.callback).onLoginResult(1, (LoginResponse) menuPresenter.loginResponse);
                        break;
                    }
                } else {
                    break;
                }
        }
    }

    @Override
    public final void onFailure(SessionSettings sessionSettings) {
        switch (this.kind) {
            case 0:
                ((LoginCallback) this.presenter.callback).onLoginError(5);
                break;
            case 1:
                LoginPresenter.loadMenuList(this.presenter);
                break;
            default:
                ((LoginCallback) this.presenter.callback).onLoginError(5);
                break;
        }
    }
}
