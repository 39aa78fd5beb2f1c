package app.bridge;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * ポータルのページへ "JavaScriptConnection" として公開するオブジェクト。
 * ページから呼ばれる @JavascriptInterface のメソッドはコードからは分からないため、
 * 画面とコンテキストを保持するだけ。
 */
public final class JavaScriptBridge {
    public final FragmentActivity activity;
    public final Context context;

    public JavaScriptBridge(FragmentActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
}
