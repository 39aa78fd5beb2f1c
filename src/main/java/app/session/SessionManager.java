/*
 * Keeps the signed-in member's details in one process-wide object and clears them on logout.
 * getInstance creates the object lazily and blanks it through reset. logout deletes the stored
 * member code and password, blanks the fields, drops the API client's current model and removes
 * all WebView cookies. redirectToLogin opens the login screen from the application context.
 */
package app.session;

import crypto.CryptoUtils;
import app.support.AppUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.common.model.MenulistResponse;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

import prefs.PrefsHelper;
import util.StringUtils;
import apiclient.ApiClientFactory;
import app.model.ModelHolder;

public final class SessionManager {
    public static SessionManager instance;

    public String memberCd;
    public String password;
    public boolean loginFlag;
    public String mailAddress;
    public boolean requireFirstPwChange;
    public String userName;
    public String nickname;
    public MenulistResponse menulistResponse;
    public String token;
    public String pushToken;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
            instance.reset();
        }
        return instance;
    }

    public final void reset() {
        this.memberCd = "";
        this.password = "";
        this.loginFlag = false;
        this.mailAddress = "";
        this.requireFirstPwChange = false;
        this.pushToken = "";
        this.userName = "";
        this.nickname = "";
        this.menulistResponse = null;
        // Unlike the other strings, token returns to null rather than an empty string.
        this.token = null;
    }

    public final void logout() {
        SharedPreferences.Editor preferenceEditor = PrefsHelper.getEditor();
        preferenceEditor.remove("MEMBER_CD");
        preferenceEditor.remove("PASSWORD");
        // apply updates memory at once and writes to disk in the background, so the fields are
        // cleared without waiting for the write.
        preferenceEditor.apply();
        this.reset();
        ModelHolder holder = ApiClientFactory.getInstance().modelHolder;
        // The client may have no model holder yet, and then only the preferences, fields and
        // cookies are cleared.
        if (holder != null) {
            holder.current = null;
        }
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
    }

    public static boolean hasStoredCredentials() {
        String encryptedMemberCd = CryptoUtils.decrypt(PrefsHelper.getString("MEMBER_CD"), "appMemberCd_key");
        String encryptedPassword = CryptoUtils.decrypt(PrefsHelper.getString("PASSWORD"), "appPassWord_key");
        // True only when both stored values decrypt to non-empty text, so an empty result on
        // either side yields false.
        return !StringUtils.isEmpty(encryptedMemberCd) && !StringUtils.isEmpty(encryptedPassword);
    }

    public static void redirectToLogin() {
        // ローディング表示を閉じてからログイン画面へ
        AppUtils.dismissLoadingDialog();
        // The result is discarded; the call only makes sure the singleton exists.
        getInstance();
        Intent intent = new Intent(OheyaPlusApplication.instance, LoginActivity.class);
        // NEW_TASK is required because the start comes from the application context rather than an
        // activity, and CLEAR_TOP finishes any activities above an existing login screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PUT_EXTRA_ERROR_MESSAGE", (String) null);
        OheyaPlusApplication.instance.startActivity(intent);
    }
}
