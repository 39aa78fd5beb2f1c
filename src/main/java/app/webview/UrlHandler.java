package app.webview;

import android.net.Uri;

public interface UrlHandler {

    /**
     * ページの読み込みが終わったときに呼ばれる
     */
    void onPageLoaded(Uri uri);

    /**
     *  @param uri 対象のURL
     *  @return true の場合、WebView での読み込みを行わない
     */
    boolean isSpecialUrl(Uri uri);

    /**
     *  @param uri 対象のURL
     *  @return true の場合、WebView での読み込みを行わない
     */
    boolean canHandleUrl(Uri uri);
}
