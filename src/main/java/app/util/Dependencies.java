/*
 * Maps a login error code to a localized message taken from the application's resources.
 * Separately, it writes a JSON object to the debug log under the FirebaseCrashlytics tag, but only
 * when that tag is loggable at debug level. The seven Object fields are plain public slots with no
 * logic of their own here.
 */
package app.util;

import android.util.Log;

import org.json.JSONObject;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

/**
 * ログインエラーの文言。
 * フィールドと logJson は TrackerEvent の設定取得（Crashlytics の依存一式）が参照する。
 */
public final class Dependencies {
    public Object settingsClient;
    public Object request;
    public Object parser;
    public Object cache;
    public Object context;
    public Object settings;
    public Object settingsTask;

    /**
     * エラーコードに対応するメッセージ
     * 2: ログイン拒否（login.json code 1） 3: APIエラー 4: アカウントロック（APIエラー 103） 5: 通信失敗・メニュー取得エラー
     */
    public static String errorMessageFor(int code) {
        int resId;
        switch (code) {
            case 2:
                resId = R.string.error_login_rejected;
                break;
            case 4:
                resId = R.string.error_login_locked;
                break;
            case 5:
                resId = R.string.error_login_failed;
                break;
            // Code 3 and any code without its own case, such as 0 or a negative value, get the
            // generic API error text.
            default:
                resId = R.string.error_api;
                break;
        }
        return OheyaPlusApplication.instance.getString(resId);
    }

    public static void logJson(JSONObject json, String message) {
        // The isLoggable check comes first, so the message concatenation and json.toString() run
        // only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message + json.toString(), null);
        }
    }
}
