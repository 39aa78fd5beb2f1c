package tab;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.webview.WebViewFragment;

import jp.co.dalriren.OheyaPlusApp.R;

/**
 * タブ画面の戻るキー。情報パネルが開いていれば閉じ、ポータル WebView に履歴があれば戻る。
 * それ以外は自分を外して通常の戻る（画面を閉じる）へ渡す。
 */
public final class LifecycleHelper extends OnBackPressedCallback {
    public final FragmentActivity activity;

    public LifecycleHelper(FragmentActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof TabFragment) {
            TabFragment tab = (TabFragment) fragment;
            if (tab.infoContainer != null && tab.infoContainer.getVisibility() == android.view.View.VISIBLE) {
                tab.setInfoVisible(false);
                return;
            }
            WebViewFragment web = tab.webViewFragment;
            if (web != null && web.webView != null && web.webView.canGoBack()) {
                web.webView.goBack();
                return;
            }
        }
        setEnabled(false);
        activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }

    /**
     * 画面の破棄時に戻るキーの登録を外す
     */
    public final void release() {
        remove();
    }
}
