/*
 * Handles the responses of a three-step login chain, using kind to tell the steps apart while all
 * steps share one LoginPresenter. Kind 0 takes the login reply, stores it and requests a Firebase
 * messaging token with a kind 1 callback. Kind 1, on success or failure, loads the menu list. The
 * remaining kind stores the menu, optionally saves encrypted credentials, fills the SessionManager
 * and reports result 1. Failures reach the presenter's LoginCallback as error 3, 4 or 5, and a
 * login code of 1 as result 2.
 */
package app.login;


import runners.CompletionListener;

import presenters.LoginPresenter;

import logging.LogHelper;

import app.api.ApiCallback;
import app.api.ApiFailure;

import com.google.firebase.messaging.FirebaseMessaging;

import jp.co.dalriren.OheyaPlusApp.common.model.LoginResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.MenulistResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.PushTokenResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.apiError.ApiErrorResponse;
import jp.co.dalriren.OheyaPlusApp.common.model.base.BaseResponse;

import android.content.SharedPreferences;

import app.session.SessionManager;

import prefs.PrefsHelper;


import app.dispatch.TrackerEvent;


import app.model.ModelHolder;

import app.support.AppUtils;

import retrofit2.Response;

public final class LoginResponseCallback implements ApiCallback {
    public final int kind;
    public final LoginPresenter presenter;

    public LoginResponseCallback(LoginPresenter loginPresenter, int kind) {
        this.kind = kind;
        this.presenter = loginPresenter;
    }

    @Override
    public final void onSuccess(BaseResponse baseResponse, ApiErrorResponse apiErrorResponse, Response response) {
        switch (this.kind) {
            case 0:
                LoginResponse loginResponse = (LoginResponse) baseResponse;
                if (apiErrorResponse == null) {
                    // Code 1 ends the chain as result 2 with the response; any other code
                    // continues the chain.
                    if (loginResponse.code.intValue() != 1) {
                        LoginPresenter loginPresenter = this.presenter;
                        loginPresenter.loginResponse = loginResponse;
                        ModelHolder tokenHolder = (ModelHolder) loginPresenter.tokenHolder;
                        LoginResponseCallback tokenCallback = new LoginResponseCallback(loginPresenter, 1);
                        tokenHolder.getClass();
                        // The kind 1 callback shares this presenter, whose stored loginResponse
                        // the menu step reads later.
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CompletionListener(tokenHolder, 2, tokenCallback));
                        break;
                    } else {
                        ((LoginCallback) this.presenter.callback).onLoginResult(2, loginResponse);
                        break;
                    }
                } else {
                    // An API error body stops the chain: error code 103 is reported as 4, and any
                    // other code as 3.
                    apiErrorResponse.toString();
                    LogHelper.tracker.getClass();
                    TrackerEvent.broadcastInfo();
                    ((LoginCallback) this.presenter.callback).onLoginError(apiErrorResponse.code.intValue() == 103 ? 4 : 3);
                    break;
                }
            case 1:
                PushTokenResponse pushTokenResponse = (PushTokenResponse) baseResponse;
                // The token response is not inspected; the menu load runs the same way as when the
                // token step fails.
                LoginPresenter.loadMenuList(this.presenter);
                break;
            default:
                MenulistResponse menulistResponse = (MenulistResponse) baseResponse;
                // A null menu response (an API error body) is reported as error 5.
                if (menulistResponse != null) {
                    // Only code 0 continues; for example, code 2 reports error 5.
                    if (menulistResponse.code != 0) {
                        ((LoginCallback) this.presenter.callback).onLoginError(5);
                        break;
                    } else {
                        LoginPresenter menuPresenter = this.presenter;
                        menuPresenter.menuList = menulistResponse;
                        // saveLogin is held as an Object and unboxed here, so a null value throws
                        // NullPointerException.
                        if (((Boolean) menuPresenter.saveLogin).booleanValue()) {
                            String memberCd = (String) menuPresenter.memberCd;
                            String password = (String) menuPresenter.password;
                            // Both keystore keys are prepared before encrypting, and each value is
                            // stored under its own preference key with apply, which writes
                            // asynchronously.
                            AppUtils.initKeystoreKey("appMemberCd_key");
                            AppUtils.initKeystoreKey("appPassWord_key");
                            String encryptedMemberCd = AppUtils.encryptString(memberCd, "appMemberCd_key");
                            String encryptedPassword = AppUtils.encryptString(password, "appPassWord_key");
                            SharedPreferences.Editor memberCdEditor = PrefsHelper.getEditor();
                            memberCdEditor.putString("MEMBER_CD", encryptedMemberCd);
                            memberCdEditor.apply();
                            SharedPreferences.Editor passwordEditor = PrefsHelper.getEditor();
                            passwordEditor.putString("PASSWORD", encryptedPassword);
                            passwordEditor.apply();
                        }
                        // reset runs first so no field from an earlier session survives alongside
                        // the new values.
                        SessionManager.getInstance().reset();
                        SessionManager.getInstance().memberCd = (String) menuPresenter.memberCd;
                        SessionManager.getInstance().password = (String) menuPresenter.password;
                        SessionManager.getInstance().loginFlag = (Boolean) menuPresenter.saveLogin;
                        SessionManager.getInstance().requireFirstPwChange = ((LoginResponse) menuPresenter.loginResponse).manage_flg;
                        SessionManager.getInstance().menulistResponse = (MenulistResponse) menuPresenter.menuList;
                        SessionManager.getInstance().mailAddress = ((LoginResponse) menuPresenter.loginResponse).nick_name;
                        SessionManager.getInstance().token = ((LoginResponse) menuPresenter.loginResponse).member_id;
                        SessionManager.getInstance().pushToken = ((LoginResponse) menuPresenter.loginResponse).region_cd;
                        ((LoginCallback) menuPresenter.callback).onLoginResult(1, (LoginResponse) menuPresenter.loginResponse);
                        break;
                    }
                } else {
                    ((LoginCallback) this.presenter.callback).onLoginError(5);
                }
        }
    }

    @Override
    public final void onError(ApiFailure apiFailure) {
        switch (this.kind) {
            // A transport failure of the login call is reported as 5, the same code as a failed
            // menu load.
            case 0:
                ((LoginCallback) this.presenter.callback).onLoginError(5);
                break;
            case 1:
                // A token failure does not stop login; the menu still loads.
                LoginPresenter.loadMenuList(this.presenter);
                break;
            default:
                ((LoginCallback) this.presenter.callback).onLoginError(5);
                break;
        }
    }
}
