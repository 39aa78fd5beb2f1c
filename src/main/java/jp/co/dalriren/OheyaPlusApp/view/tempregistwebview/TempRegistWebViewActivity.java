/*
 * Variant of SimpleWebViewActivity for the temporary registration page. It supplies a
 * RegistWebFragment and builds the page URL from a string resource plus an optional phone number.
 */
package jp.co.dalriren.OheyaPlusApp.view.tempregistwebview;

import android.net.Uri;

import app.login2.SmsAuthenticationHolder;
import app.webview.WebViewFragment;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;

import registweb.RegistWebFragment;

/**
 * 仮登録の Web ページ画面（電話番号・SMS 認証画面から requestCode 1 で開かれる）。
 * ページは R.string.temp_regist_url、PUT_EXTRA_PHONE_NUM があれば phone_num パラメータで渡す。
 * 仮登録の完了（RegistWebFragment がログイン URL を受けたとき）は RESULT_OK で閉じ、
 * 閉じるボタンはそのまま閉じる（RESULT_CANCELED）。
 */
public class TempRegistWebViewActivity extends SimpleWebViewActivity {

    public static final String PUT_EXTRA_PHONE_NUM = "PUT_EXTRA_PHONE_NUM";

    @Override
    protected WebViewFragment newFragment() {
        return new RegistWebFragment();
    }

    /**
     * 仮登録ページの URL（電話番号があれば付ける）
     */
    @Override
    public String pageUrl() {
        String phone = getIntent().getStringExtra(PUT_EXTRA_PHONE_NUM);
        // buildUpon keeps any query already in the resource URL, and appendQueryParameter
        // percent-encodes the number; for example, a leading plus sign becomes %2B.
        Uri.Builder builder = Uri.parse(getString(R.string.temp_regist_url)).buildUpon();
        // A missing or empty extra leaves the resource URL without a phone_num parameter.
        if (phone != null && !phone.isEmpty()) {
            builder.appendQueryParameter("phone_num", phone);
        }
        return builder.build().toString();
    }

    /**
     * 仮登録の完了：呼び出し元へ RESULT_OK を返して閉じる
     */
    public final void finishRegistered() {
        // The result must be set before finishing so that the caller's onActivityResult receives
        // RESULT_OK.
        setResult(RESULT_OK);
        new SmsAuthenticationHolder(20, this).finishActivity();
    }
}
