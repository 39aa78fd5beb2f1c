/*
 * Hosts a WebView wired to CustomWebViewClient and FileChooserChromeClient. createView inflates
 * the layout and connects both clients. loadUrl lets the client route the URL first, and only
 * configures and loads the WebView when nothing claimed it. The chrome client drives permission
 * requests through permissionLauncher and this fragment's pendingPermissionRequest, and
 * onActivityResult hands the chosen image back to its stored callback. Reaching the login page
 * triggers a server logout, a local logout and a redirect to login.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

import app.dispatch.TrackerEvent;
import app.api.ResponseHandler;
import components.Callback;
import app.config.AppConfig;
import app.session.SessionManager;
import app.support.AppUtils;
import app.config2.ProfileInstallHelper;
import app.network.RetrofitCallHelper;
import apiclient.ApiClientFactory;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.common.model.LogoutResponse;

public class WebViewFragment extends Fragment {

    public CustomWebViewClient webClient;
    public FileChooserChromeClient chromeClient;
    public WebView webView;
    public int pendingPermissionRequest = 0; // 1 = camera, 2 = storage
    /**
     * Shared with the chrome client, which launches it for the camera and storage permissions.
     */
    public final ActivityResultLauncher<String> permissionLauncher;

    /**
     * Ends the session, then sends the user to the login screen.
     * The server is told first, while the session cookie is still held.
     */
    public void onLoginRedirect(Uri uri) {
        notifyServerLogout();
        SessionManager.getInstance().logout();
        SessionManager.getInstance();
        SessionManager.redirectToLogin();
    }

    /**
     * サーバーへログアウトを通知する（auth/logout.json。応答は ProfileInstallHelper がログに残す）。
     * セッションのクッキーを送るため SessionManager.logout() より前に呼ぶ。
     */
    public static void notifyServerLogout() {
        new RetrofitCallHelper(3).enqueue(ApiClientFactory.getInstance().getService().logout(),
                LogoutResponse.class, new ResponseHandler(new ProfileInstallHelper(0), 2));
    }

    // Called before the page is loaded; subclasses may override it
    public void onLoadPrepared() {
    }

    /**
     * handleUrl runs first, and when it claims the URL nothing is configured or loaded. When it
     * does not, it has left urlOverridden set, so onPageStarted for this load skips a second
     * routing.
     */
    public final void loadUrl(String url) {
        if (webClient.handleUrl(Uri.parse(url))) {
            TrackerEvent.broadcastDebug();
            return;
        }


        // Passing true also clears the cache files on disk, so the page is not served from earlier
        // cached content.
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 100 keeps text at its designed size regardless of the system font scale.
        settings.setTextZoom(100);
        settings.setUserAgentString(AppConfig.userAgent);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        // File access is allowed, but pages loaded from file URLs cannot read other file URLs or
        // reach other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Compatibility mode lets an https page load some http content, such as images, that
        // strict mode would block.
        settings.setMixedContentMode(
                WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        );
        // Runs after the settings are applied and right before the load, so an override can adjust
        // either.
        onLoadPrepared();
        webView.loadUrl(url);
    }

    // Provide a hook method to handle the specific login URL
    public boolean handleLoginUrl(Uri uri) {
        if (AppUtils.isSamePage(uri.toString(), "https://app.example/login")) {
            onLoginRedirect(uri);
            return true;
        }
        return false;
    }

    public WebViewFragment() {
        super();
        // 権限リクエスト用のランチャーを登録する
        Callback resultCallback = new Callback(5, this);
        // Launchers must be registered before the fragment is created, and a call from the
        // constructor meets that.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), resultCallback);
    }


    public View createView(LayoutInflater inflater, ViewGroup container){
        // XMLからレイアウトを読み込む
        View view = inflater.inflate(2131492904, container, false);

        // TrackerEvent built with 19 and this fragment serves as the client's UrlHandler.
        webClient = new CustomWebViewClient(new TrackerEvent(19, this));
        chromeClient = new FileChooserChromeClient(this);
        // Looked up on the freshly inflated view, because the fragment's own view is not set until
        // onCreateView returns.
        webView = (WebView) view.findViewById(R.id.webView);
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        // Code 1 is the chooser started by launchFileChooser; other codes are ignored.
        if(requestCode == 1){
            FileChooserChromeClient client = this.chromeClient;
            if (client.filePathCallback != null) {
                Uri[] results;
                if (resultCode == Activity.RESULT_OK) {
                    // A content pick returns its URI in the data string, while a camera capture
                    // that wrote to the output file usually returns none, so the stored
                    // cameraImagePath is used. A picked image thus gives a one-element content:
                    // array, and a photo a one-element file: array.
                    if (data != null && data.getDataString() != null) {
                        String dataString = data.getDataString();
                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        } else {
                            results = null;
                        }
                    } else {
                        String cameraImagePath = client.cameraImagePath;
                        if (cameraImagePath != null) {
                            results = new Uri[]{Uri.parse(cameraImagePath)};
                        } else {
                            results = null;
                        }
                    }
                } else {
                    // Cancel or failure passes null, which tells the WebView that no file was
                    // chosen.
                    results = null;
                }
                client.filePathCallback.onReceiveValue(results);
                // Cleared so that the next onShowFileChooser does not answer this finished request
                // again.
                client.filePathCallback = null;
            }
        }

    }




}
