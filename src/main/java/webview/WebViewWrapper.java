package webview;

/**
 * ポータル WebView（LoginWebFragment）から画面側の部品へたどるための入れ物。
 * タブ画面が LoginWebFragment.webViewWrapper に読み込み前に設定する。
 */
public final class WebViewWrapper {
    public final WebViewBinding binding;

    public WebViewWrapper(WebViewBinding binding) {
        this.binding = binding;
    }
}
