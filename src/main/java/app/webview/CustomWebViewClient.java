/*
 * Routes each navigation in a WebView. handleUrl sends http or https links outside the app's own
 * sites to an external viewer, and tel and mailto links to the dialer and mail apps. It asks the
 * UrlHandler about the rest, and returns true whenever the WebView must not load the URL.
 * shouldOverrideUrlLoading and onPageStarted both go through handleUrl, and the urlOverridden flag
 * they share stops a URL already checked in the first from being routed again when its page
 * starts. Load errors raise one reload dialog at a time, guarded by errorDialogShown, which
 * ReloadOnClickListener clears.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

import app.dispatch.TrackerEvent;
import util.StringUtils;
import app.support.AppUtils;
import jp.co.dalriren.OheyaPlusApp.R;

public class CustomWebViewClient extends WebViewClient {
    /**
     * Set while the error dialog is on screen; only ReloadOnClickListener clears it, so further
     * errors raise no dialog until the user taps reload.
     */
    public boolean errorDialogShown = false;
    public final UrlHandler urlHandler;
    /**
     * The only constructor sets this to true, so the external-link check in handleUrl runs on
     * every call.
     */
    public final boolean customHandlingEnabled;
    /**
     * True from the moment handleUrl runs until onPageStarted, or a claimed
     * shouldOverrideUrlLoading, resets it; it tells onPageStarted that the URL was already routed.
     */
    public boolean urlOverridden = false;

    public CustomWebViewClient(UrlHandler urlHandler) {
        this.customHandlingEnabled = true;
        this.urlHandler = urlHandler;
    }

    /**
     * Returns true when the URL was sent elsewhere or claimed by the UrlHandler, and false when
     * the WebView should load it, in which case the splash dialog is shown.
     */
    public final boolean handleUrl(Uri uri) {
        Objects.toString(uri);
        TrackerEvent.broadcastDebug();

        // Set first, so a load the WebView then starts for this URL is not routed a second time in
        // onPageStarted.
        urlOverridden = true;

        if (this.customHandlingEnabled) {
            String url = uri.toString();
            Boolean handled;
            boolean handledByThirdParty = false;
            String host = uri.getHost();
            // Only https on the app's own portal hosts, and pages under api_base_url, stay inside
            // the WebView; other http or https links open in an external app.
            boolean ownSite = "https".equalsIgnoreCase(uri.getScheme())
                    && ("app.example".equalsIgnoreCase(host)
                    || "api.app.example".equalsIgnoreCase(host)
                    || "portal.example".equalsIgnoreCase(host)
                    || "rental-portal.example".equalsIgnoreCase(host)
                    || "member-portal.example".equalsIgnoreCase(host)
                    || "app-info.example".equalsIgnoreCase(host)
                    || "api.rental-app.example".equalsIgnoreCase(host))
                    || url.startsWith(OheyaPlusApplication.instance.getString(R.string.api_base_url));
            if ((url.startsWith("http") || url.startsWith("https"))
                    && !ownSite) {
                handledByThirdParty = true;
            }

            if (handledByThirdParty) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);// intentを生成
                OheyaPlusApplication.appContext.startActivity(intent);// 外部ブラウザで開く
                handled = Boolean.TRUE;
            } else {
                handled = Boolean.FALSE;
            }

            if (handled) {
                uri.toString();
                TrackerEvent.broadcastDebug();
                return true;
            }
        }

        // Reached for own-site pages and for any URL not starting with http, such as tel:, mailto:
        // or a custom scheme.
        String scheme = uri.getScheme();
        TrackerEvent.broadcastDebug();
        if (StringUtils.areEqual(scheme, "tel")) {

            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent tel = new Intent(Intent.ACTION_DIAL, uri);
            OheyaPlusApplication.appContext.startActivity(tel);
        } else if (StringUtils.areEqual(scheme, "mailto")) {
            // ACTION_SENDTO with the mailto URI opens a mail app addressed to that recipient.
            Intent email = new Intent(Intent.ACTION_SENDTO, uri);
            OheyaPlusApplication.appContext.startActivity(email);
        } else {
            // The handler is asked in order, isSpecialUrl then canHandleUrl, and the first true
            // ends routing with true, so canHandleUrl is never called for a special URL.
            UrlHandler handler = urlHandler;
            if (handler.isSpecialUrl(uri)) {
                uri.toString();
                TrackerEvent.broadcastDebug();
                return true;
            }
            if (handler.canHandleUrl(uri)) {
                uri.toString();
                TrackerEvent.broadcastDebug();
                return true;
            }

            // Nothing claimed the URL, so the splash dialog is shown and false lets the WebView
            // load it.
            AppUtils.showSplashDialog();
            uri.toString();
            TrackerEvent.broadcastDebug();
            return false;
        }

        // tel and mailto end here with true, so the WebView never tries to load those schemes
        // itself.
        uri.toString();
        TrackerEvent.broadcastDebug();
        return true;
    }

    /**
     * The UrlHandler hears about each finished page before the loading dialog is dismissed.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        TrackerEvent.broadcastDebug();

        urlHandler.onPageLoaded(Uri.parse(url));

        AppUtils.dismissLoadingDialog();
    }

    /**
     * If urlOverridden is false, the URL arrived without passing through shouldOverrideUrlLoading,
     * so it is routed now and a claimed URL stops the load; otherwise the check is skipped. Both
     * paths reset the flag, and the path that keeps loading shows the splash dialog.
     */
    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        TrackerEvent.broadcastDebug();

        TrackerEvent.broadcastDebug();
        if (!this.urlOverridden && this.handleUrl(Uri.parse(url))) {
            this.urlOverridden = false;
            TrackerEvent.broadcastDebug();
            view.stopLoading();
        } else {
            this.urlOverridden = false;
            AppUtils.showSplashDialog();
        }

    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The description is read only when an error object is present.
        if (error != null) {
            Objects.toString(error.getDescription());
            TrackerEvent.broadcastDebug();
        }

        String mapDomain = "https://maps.googleapis.com/maps/";
        Uri urlUri = request.getUrl();
        String url = urlUri.toString();

        // Failures under the maps prefix return before anything else, leaving both the loading
        // dialog and the error dialog untouched.
        if (url.startsWith(mapDomain)) {
            return;
        }

        AppUtils.dismissLoadingDialog();
        // Only the first error shows a dialog; later ones only dismiss the loading dialog until
        // the flag is cleared.
        if (!this.errorDialogShown) {
            this.errorDialogShown = true;
            ReloadOnClickListener onClick = new ReloadOnClickListener(this, view);
            // The title, message and button label come from the application's string resources.
            String title = OheyaPlusApplication.instance.getString(2131689715);
            String message = OheyaPlusApplication.instance.getString(2131689713);
            String buttonText = OheyaPlusApplication.instance.getString(2131689714);
            // The dialog is not cancelable, so the reload button is how it closes, and that click
            // resets the flag through ReloadOnClickListener.
            new AlertDialog.Builder(OheyaPlusApplication.appContext).setCancelable(false).setTitle((CharSequence)title)
                    .setMessage((CharSequence)message).setPositiveButton((CharSequence)buttonText, (DialogInterface.OnClickListener)onClick).show();
        }
    }

    /**
     * Returning true cancels the WebView's load. A claimed URL resets urlOverridden here because
     * no page will start; an unclaimed one leaves it true for onPageStarted to consume.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        Objects.toString(url);
        TrackerEvent.broadcastDebug();
        if (this.handleUrl(url)) {
            url.toString();
            TrackerEvent.broadcastDebug();
            this.urlOverridden = false;
            return true;
        } else {
            url.toString();
            TrackerEvent.broadcastDebug();
            return false;
        }
    }


}
