package registweb;

import android.net.Uri;

import app.webview.WebViewFragment;

import jp.co.dalriren.OheyaPlusApp.view.tempregistwebview.TempRegistWebViewActivity;

/**
 * 仮登録ページの WebView（TempRegistWebViewActivity だけが作る）。ログイン URL
 * （https://app.example/login、WebViewFragment.handleLoginUrl）への遷移を仮登録の完了とみなし、
 * TempRegistWebViewActivity を RESULT_OK で閉じる
 * （呼び出し元の電話番号画面がログイン画面へ戻る）。登録前でログインしていないため、
 * ログアウトは送らない。
 */
public final class RegistWebFragment extends WebViewFragment {

    @Override
    public void onLoginRedirect(Uri uri) {
        ((TempRegistWebViewActivity) requireActivity()).finishRegistered();
    }
}
