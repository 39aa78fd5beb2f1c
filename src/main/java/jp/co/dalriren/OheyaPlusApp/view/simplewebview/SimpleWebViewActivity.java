/*
 * Shows one WebViewFragment and loads a URL into it once its WebView exists. onCreate adds the
 * fragment from newFragment() only on a fresh start. onStart then finds the fragment in the
 * container and loads pageUrl() into it once, guarded by loaded. The close button finishes the
 * activity through SmsAuthenticationHolder. Subclasses swap the fragment and the URL by overriding
 * those two hooks.
 */
package jp.co.dalriren.OheyaPlusApp.view.simplewebview;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.login2.SmsAuthenticationHolder;
import app.webview.WebViewFragment;

import base.AppConfig;

import jp.co.dalriren.OheyaPlusApp.R;

/**
 * 単純な Web ページ表示画面（パスワード・メンバーコード忘れ、ログイン不要ページなど）。
 * PUT_EXTRA_URL のページを WebViewFragment で表示し、閉じるボタンで終了する
 * （TempRegistWebViewActivity はフラグメントと URL を差し替える）。
 */
public class SimpleWebViewActivity extends AppConfig {

    public static final String PUT_EXTRA_URL = "PUT_EXTRA_URL";

    // WebView の生成後に一度だけ読み込む
    public boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class sets skipCreate, no layout, listener or fragment is set up.
        if (skipCreate) return;

        setContentView(R.layout.activity_web_view);
        findViewById(R.id.btn_close_web).setOnClickListener(new CloseClickListener(this));

        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container, newFragment(), null).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // フラグメントのビュー（WebView）はここまでに作られている
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // If the WebView is not built yet, loaded stays false and the next onStart tries again.
        // Once the WebView exists, loaded is set even when the URL is null or empty, so a missing
        // extra is not retried.
        if (!loaded && fragment instanceof WebViewFragment && ((WebViewFragment) fragment).webView != null) {
            loaded = true;
            String url = pageUrl();
            if (url != null && !url.isEmpty()) {
                ((WebViewFragment) fragment).loadUrl(url);
            }
        }
    }

    /**
     * 表示するフラグメント
     */
    protected WebViewFragment newFragment() {
        return new WebViewFragment();
    }

    /**
     * 表示するページの URL
     */
    public String pageUrl() {
        return getIntent().getStringExtra(PUT_EXTRA_URL);
    }

    /**
     * 閉じるボタン
     */
    public static final class CloseClickListener implements View.OnClickListener {
        public final SimpleWebViewActivity activity;

        public CloseClickListener(SimpleWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            new SmsAuthenticationHolder(9, activity).finishActivity();
        }
    }
}
