/*
 * Defines screen descriptors as shared constants. Each ScreenInfo pairs a Japanese display title
 * with a snake_case identifier, so a screen keeps one readable label and one machine key. All
 * fields are public static finals created when the class loads, and nothing in the class computes
 * or changes them.
 */
package app.config;

public abstract class ScreenNames {

    public static final Integer defaultCode = 1;
    public static final ScreenInfo loginScreen = new ScreenInfo("アプリログイン", "login");
    public static final ScreenInfo phoneNumberInput = new ScreenInfo("電話番号入力", "phone_number");
    /**
     * Every entry passes the title first and the identifier second, and new screens should follow
     * that order.
     */
    public static final ScreenInfo smsVerifyCodeInput =
            new ScreenInfo("SMS認証コード入力", "sms_verify_code");
    public static final ScreenInfo memberRegist = new ScreenInfo("メンバー情報入力", "member_regist");
    public static final ScreenInfo memberRegistConfirm =
            new ScreenInfo("メンバー情報入力確認", "member_regist_confirm");
    public static final ScreenInfo memberRegistComplete =
            new ScreenInfo("メンバー登録完了", "member_regist_complete");

    public static final ScreenInfo firstPasswordChange =
            new ScreenInfo("アプリ初回パスワード変更", "first_password_change");
    public static final ScreenInfo firstPasswordChangeComplete =
            new ScreenInfo("アプリ初回パスワード変更完了", "first_password_change_complete");
    public static final ScreenInfo appSetting = new ScreenInfo("アプリ設定", "app_setting");

    public static final ScreenInfo appVersionUpdateNotice =
            new ScreenInfo("アプリバージョンアップデート通知", "app_version_update");
}
