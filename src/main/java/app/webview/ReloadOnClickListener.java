/*
 * Button handler for the load-error dialog: it clears the client's errorDialogShown flag so that
 * later errors can show a dialog again, then reloads the WebView.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.WebView;

public final class ReloadOnClickListener implements DialogInterface.OnClickListener{

    public final CustomWebViewClient webClient;
    public final WebView webView;

    public ReloadOnClickListener(CustomWebViewClient webClient, WebView webView) {
        this.webClient = webClient;
        this.webView = webView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        webClient.errorDialogShown = false;
        webView.reload();
    }
}
