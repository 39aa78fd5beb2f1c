package jp.co.dalriren.OheyaPlusApp.view.tempregistwebview;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.login2.SmsAuthenticationHolder;

import base.AppConfig;

import jp.co.dalriren.OheyaPlusApp.R;

import registweb.RegistWebFragment;

/**
 * 仮登録の Web ページ画面（電話番号・SMS 認証画面から requestCode 1 で開かれる）。
 * ページは R.string.temp_regist_url、PUT_EXTRA_PHONE_NUM があれば phone_num パラメータで渡す。
 * 仮登録の完了（RegistWebFragment がログイン URL を受けたとき）は RESULT_OK で閉じ、
 * 閉じるボタンはそのまま閉じる（RESULT_CANCELED）。
 */
public class TempRegistWebViewActivity extends AppConfig {

    public static final String PUT_EXTRA_PHONE_NUM = "PUT_EXTRA_PHONE_NUM";

    // WebView の生成後に一度だけ読み込む
    public boolean loaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (skipCreate) return;

        setContentView(R.layout.activity_web_view);
        findViewById(R.id.btn_close_web).setOnClickListener(new CloseClickListener(this));

        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction().replace(R.id.container, new RegistWebFragment(), null).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (!loaded && fragment instanceof RegistWebFragment && ((RegistWebFragment) fragment).webView != null) {
            loaded = true;
            ((RegistWebFragment) fragment).loadUrl(pageUrl());
        }
    }

    /**
     * 仮登録ページの URL（電話番号があれば付ける）
     */
    public final String pageUrl() {
        String phone = getIntent().getStringExtra(PUT_EXTRA_PHONE_NUM);
        Uri.Builder builder = Uri.parse(getString(R.string.temp_regist_url)).buildUpon();
        if (phone != null && !phone.isEmpty()) {
            builder.appendQueryParameter("phone_num", phone);
        }
        return builder.build().toString();
    }

    /**
     * 仮登録の完了：呼び出し元へ RESULT_OK を返して閉じる
     */
    public final void finishRegistered() {
        setResult(RESULT_OK);
        new SmsAuthenticationHolder(20, this).finishActivity();
    }

    /**
     * 閉じるボタン
     */
    public static final class CloseClickListener implements View.OnClickListener {
        public final TempRegistWebViewActivity activity;

        public CloseClickListener(TempRegistWebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View view) {
            new SmsAuthenticationHolder(20, activity).finishActivity();
        }
    }
}
