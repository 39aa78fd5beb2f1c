/*
 * Runs the portal login page in a WebView and replays stored credentials when the page sends the
 * user back to login. onCreateView builds a LoginPresenter and an SmsAuthenticationModel that
 * point back to this fragment, then installs the web client, the chrome client and the JavaScript
 * bridge. Before a page loads, onLoadPrepared copies the API client's cookies into the WebView's
 * cookie store. When handleLoginUrl sees the portal login page, it passes the URL to
 * onLoginRedirect. That method logs the session out and then either calls the presenter's login
 * with the saved credentials or opens the native login screen. loginStep is the state these steps
 * share.
 */
package app.login2;

import app.network.RetrofitCallHelper;


import global.AppGlobal;

import presenters.LoginPresenter;

import app.smsauth.SmsAuthenticationModel;

import util.StringUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.bridge.JavaScriptBridge;

import prefs.PrefsHelper;


import app.session.SessionManager;

import android.content.SharedPreferences;

import app.webview.CustomWebViewClient;
import app.webview.FileChooserChromeClient;
import app.webview.WebViewFragment;

import webview.WebViewWrapper;

import apiclient.ApiClientFactory;

import app.support.AppUtils;

import app.model.ModelHolder;

import app.dispatch.TrackerEvent;

import logging.LogHelper;


import jp.co.dalriren.OheyaPlusApp.R;

import okhttp3.Cookie;

public final class LoginWebFragment extends WebViewFragment {

    /**
     * Is null until onCreateView runs; onLoginRedirect reads its fragment and repository, so
     * redirects are only handled after the view is created.
     */
    public SmsAuthenticationModel loginController;
    /**
     * handleLoginUrl sets 1 when it lets a URL through and onLoginRedirect sets 2; a value of 3
     * makes handleLoginUrl skip interception.
     */
    public int loginStep;
    public WebViewWrapper webViewWrapper;
    /**
     * Holds the URL that triggered the most recent login redirect.
     */
    public Uri loginUri;

    @Override // app.webview.WebViewFragment
    public void onLoginRedirect(Uri uri) {
        LogHelper.tracker.getClass();
        TrackerEvent.broadcastInfo();
        AppUtils.showSplashDialog();
        this.loginStep = 2;
        this.loginUri = uri;
        // The flag and both credentials are read before logout() below, so the checks and the
        // replayed login use the values stored before logout.
        boolean loginFlag = SessionManager.getInstance().loginFlag;
        String memberCd = SessionManager.getInstance().memberCd;
        String password = SessionManager.getInstance().password;
        // サインインを終える場合（再ログインしない場合）は、クッキーが消える前にサーバーへログアウトを通知する
        if (!loginFlag || StringUtils.isEmpty(memberCd) || StringUtils.isEmpty(password)) {
            WebViewFragment.notifyServerLogout();
        }
        // Logout runs on both paths, whether or not credentials are replayed afterwards.
        SessionManager.getInstance().logout();
        // Without a logged-in flag and both credentials there is nothing to replay, so the target
        // URL is saved as the pending URL and the native login screen is opened instead.
        if (!loginFlag || StringUtils.isEmpty(memberCd) || StringUtils.isEmpty(password)) {
            TrackerEvent.broadcastInfo();
            // The whole URL string is kept so the page can be reopened after a native login.
            AppGlobal.getInstance().pushScheme = uri.toString();
            SessionManager.getInstance().getClass();
            SessionManager.redirectToLogin();
            return;
        }
        TrackerEvent.broadcastInfo();
        SmsAuthenticationModel controller = this.loginController;
        ((LoginWebFragment) controller.fragment).getClass();
        AppUtils.showSplashDialog();
        // Holder code 0 wraps the controller and is passed as the login callback along with the
        // stored member code and password.
        SmsAuthenticationHolder loginHolder = new SmsAuthenticationHolder(0, controller);
        ((LoginPresenter) controller.repository).login(memberCd, password, true, loginHolder);
    }

    @Override // app.webview.WebViewFragment
    public boolean handleLoginUrl(Uri uri) {
        if (this.loginStep == 3 || !AppUtils.isSamePage(uri.toString(), "https://portal.example/login")) {
            this.loginStep = 1;
            return false;
        }
        LogHelper.tracker.getClass();
        TrackerEvent.broadcastInfo();
        onLoginRedirect(uri);
        return true;
    }

    @Override // app.webview.WebViewFragment
    public void onLoadPrepared() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(this.webView, true);
        // Existing WebView cookies and the saved FRONT_COOKIE are cleared first, so only the API
        // client's current cookies remain.
        cookieManager.removeAllCookies(null);
        SharedPreferences.Editor editor = PrefsHelper.getEditor();
        editor.remove("FRONT_COOKIE");
        editor.apply();
        String host = "https://portal.example".replace("http://", "").replace("https://", "");
        // hand the API client's cookies over to the WebView
        for (Cookie cookie : ApiClientFactory.getInstance().client.cookies) {
            // Each cookie is rewritten as "name=value; path=/;", which drops its original domain,
            // expiry and flags.
            String cookieValue = cookie.name() + "=" + cookie.value() + "; path=/;";
            cookieManager.setCookie(host, cookieValue);
            // FRONT_COOKIE is overwritten on every pass, so afterwards it holds only the last
            // cookie's string. If the client has no cookies, the key stays removed.
            SharedPreferences.Editor cookieEditor = PrefsHelper.getEditor();
            cookieEditor.putString("FRONT_COOKIE", cookieValue);
            cookieEditor.apply();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_web_view, viewGroup, false);
        // The presenter gets three ModelHolders, each wrapping a RetrofitCallHelper built with
        // codes 4, 6 and 6.
        ModelHolder parserHolder = new ModelHolder(new RetrofitCallHelper(4));
        ModelHolder requestHolder = new ModelHolder(new RetrofitCallHelper(6));
        ModelHolder callHolder = new ModelHolder(new RetrofitCallHelper(6));
        LoginPresenter repository = new LoginPresenter(parserHolder, requestHolder, callHolder);
        SmsAuthenticationModel smsAuthenticationModel = new SmsAuthenticationModel(11, false);
        smsAuthenticationModel.repository = repository;
        // This back-reference is what onLoginRedirect reads through the controller.
        smsAuthenticationModel.fragment = this;
        this.loginController = smsAuthenticationModel;
        // Holder code 1 wraps this fragment for the web client.
        SmsAuthenticationHolder smsAuthenticationHolder = new SmsAuthenticationHolder(1, this);
        this.webClient = new CustomWebViewClient(smsAuthenticationHolder);
        this.chromeClient = new FileChooserChromeClient(this);
        CustomWebViewClient customWebViewClient = this.webClient;
        WebView webView = (WebView) view.findViewById(R.id.webView);
        this.webView = webView;
        webView.setWebViewClient(customWebViewClient);
        this.webView.setWebChromeClient(this.chromeClient);
        WebView bridgeView = this.webView;
        // The JavaScript bridge gets the activity and context of this fragment and is exposed to
        // page scripts as "JavaScriptConnection".
        FragmentActivity activity = requireActivity();
        Context context = requireContext();
        bridgeView.addJavascriptInterface(new JavaScriptBridge(activity, context), "JavaScriptConnection");
        return view;
    }
}
