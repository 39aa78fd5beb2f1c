/*
 * Launcher activity that records a push action passed as an intent extra, then shows the
 * auto-login SplashFragment in the container.
 */
package jp.co.dalriren.OheyaPlusApp.view.splash;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.login2.SmsAuthenticationHolder;
import app.ui2.SplashFragment;

import base.AppConfig;

import global.AppGlobal;

import jp.co.dalriren.OheyaPlusApp.R;

import util.StringUtils;

/**
 * 起動画面（ランチャー）。自動ログインの SplashFragment（kind 1）を表示する。
 * 次の画面（ログイン・タブ）へは SplashFragment と SmsAuthenticationHolder（kind 13）が進める。
 * マニフェストで noHistory のため、戻るで再び自動ログインは走らない。
 */
public class SplashActivity extends AppConfig {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (skipCreate) return;

        setContentView(R.layout.empty_layout);

        // バックグラウンドで受けたプッシュは FCM が data をこの Activity に渡す：リンクを保留 URL にする
        String action = getIntent().getStringExtra("app_action");
        // A null or empty app_action leaves any pushScheme already pending unchanged.
        if (!StringUtils.isEmpty(action)) {
            AppGlobal.getInstance().pushScheme = action;
        }

        // 自動ログイン画面。host は遷移元として delegate（この Activity）だけが読まれる
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the restored SplashFragment is reused and only given a new host,
        // because host is a plain field that is not restored. A fresh fragment is added to the
        // container only when none was restored.
        Fragment restored = fm.findFragmentById(R.id.container);
        SplashFragment fragment = restored instanceof SplashFragment ? (SplashFragment) restored : new SplashFragment();
        fragment.host = new SmsAuthenticationHolder(20, this);
        if (fragment != restored) {
            fm.beginTransaction().replace(R.id.container, fragment, null).commit();
        }
    }
}
