/*
 * Click listener whose kind picks one of two actions reached through the holder's owner
 * SplashFragment. Kind 0 opens the system app-details settings page for this package. Any other
 * kind hides the main TabFragment's info view and loads the my page only when the WebView has no
 * URL yet.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.webview.WebViewFragment;

import binding.ViewHolder;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

import main.InfoHandler;
import tab.TabFragment;

import util.StringUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the settings action; every other value falls to the default branch.
     */
    public final int kind;
    /**
     * Its owner must be a SplashFragment whose host is an InfoHandler, or the casts in onClick
     * throw.
     */
    public final ViewHolder holder;

    public ActionClickListener(ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SplashFragment splash;
        switch (kind) {
            case 0: {
                // Opens the system settings page of this app
                splash = holder.owner;
                ((InfoHandler) splash.host).getClass();
                // The app-details settings action expects a "package:" URI naming the app, built
                // here from the application's package name.
                String s = "package:" + OheyaPlusApplication.instance.getPackageName();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(s));
                // FLAG_ACTIVITY_NEW_TASK: started from the Application, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                OheyaPlusApplication.instance.startActivity(intent);
                return;
            }
            default: {
                // Closes the info view and loads the my page when nothing is loaded yet
                splash = holder.owner;
                TabFragment mainScreen = ((InfoHandler) splash.host).mainScreen;
                mainScreen.setInfoVisible(false);
                WebViewFragment webViewFragment = mainScreen.webViewFragment;
                // A page that is already loaded is left as it is.
                if (StringUtils.isEmpty(webViewFragment.webView.getUrl())) {
                    webViewFragment.loadUrl("https://app.example/mypage/index");
                }
                return;
            }
        }
    }
}
