package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

/**
 * アプリ専用の SharedPreferences へのアクセス
 */
public final class PrefsHelper {
    /**
     * アプリ専用のプリファレンスファイル名
     */
    public static final String PREFS_NAME = "OheyaPlusApp";

    private PrefsHelper() {
    }

    public static SharedPreferences getDefaultPrefs() {
        return OheyaPlusApplication.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存値を取得（未保存なら ""）
     */
    public static String getString(String key) {
        return getDefaultPrefs().getString(key, "");
    }

    public static SharedPreferences.Editor getEditor() {
        return getDefaultPrefs().edit();
    }
}
