package app.bridge;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * ポータルのページへ "JavaScriptConnection" として公開するオブジェクト。
 * ページから呼ばれる @JavascriptInterface のメソッドはコードからは分からないため、
 * メソッドを持たない（画面とコンテキストは受け取るだけ）。
 */
public final class JavaScriptBridge {
    public JavaScriptBridge(FragmentActivity activity, Context context) {
    }
}
