package jp.co.dalriren.OheyaPlusApp.view.smsauthentication;

import app.config.ScreenNames;

import jp.co.dalriren.OheyaPlusApp.view.registphonenumber.RegistPhoneNumberActivity;

/**
 *
 * SMS認証コード入力画面
 *
 * The phone number screen's host with RegistPhoneNumberFragment in mode 1 (the SMS code screen).
 */
public class SmsAuthenticationActivity extends RegistPhoneNumberActivity {

    public SmsAuthenticationActivity() {
        mode = 1;
        screenName = ScreenNames.smsVerifyCodeInput;
    }
}
