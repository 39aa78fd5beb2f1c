package jp.co.dalriren.OheyaPlusApp.view.registphonenumber;

import app.config.ScreenInfo;
import app.config.ScreenNames;
import app.login2.SmsAuthenticationHolder;
import app.registphone.RegistPhoneNumberFragment;

import base.AppConfig;

import android.content.Intent;
import android.os.Bundle;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

/**
 *
 * 電話番号入力画面
 *
 * Hosts RegistPhoneNumberFragment in mode 0 (SmsAuthenticationActivity: mode 1). The fragment and
 * its listeners reach this activity through host, a SmsAuthenticationHolder whose delegate is this
 * activity.
 */
public class RegistPhoneNumberActivity extends AppConfig {

    /** フラグメントのモードと画面追跡名 */
    protected int mode = 0;
    protected ScreenInfo screenName = ScreenNames.phoneNumberInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (skipCreate) return;

        setContentView(R.layout.empty_layout);

        RegistPhoneNumberFragment f;
        if (savedInstanceState == null) {
            // 画面を作成
            f = new RegistPhoneNumberFragment(mode);
            f.host = new SmsAuthenticationHolder(20, this);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, f, null).commit();
        } else {
            // 再生成時は復元されたフラグメントにホストを付け直す（host は保存されないため）
            f = (RegistPhoneNumberFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (f != null) {
                f.host = new SmsAuthenticationHolder(20, this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 画面追跡
        OheyaPlusApplication.trackScreen(screenName);
    }

    /**
     * Request code 1 is the temporary registration web view (RegistButtonClickListener action 3;
     * AuthenticationClickListener action 1, which passes the phone number).
     * A finished temporary registration leaves nothing to do here, so the screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
