/*
 * Advances WebViewFragment's file chooser flow through the fragment's chrome client when a single
 * permission request returns.
 */
package components;

import androidx.activity.result.ActivityResultCallback;

import app.webview.WebViewFragment;

/**
 * WebViewFragment の権限リクエスト結果。保留中の要求に応じてファイル選択の次の段階へ進む：
 * 1（カメラ）→ ストレージ権限の確認、2（ストレージ）→ ファイル選択の起動。
 * 許可されなかった場合も選択画面は開き、カメラなしのギャラリー選択になる。
 */
public final class Callback implements ActivityResultCallback<Boolean> {
    public final WebViewFragment fragment;

    public Callback(int kind, WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        WebViewFragment f = this.fragment;
        // The result is routed by pendingPermissionRequest, not by granted. The field is read and
        // reset to 0 first, so a repeated result, or any value other than 1 or 2, does nothing.
        int p = f.pendingPermissionRequest;
        f.pendingPermissionRequest = 0;
        if (p == 1) {
            f.chromeClient.requestStoragePermission();
        } else if (p == 2) {
            f.chromeClient.launchFileChooser();
        }
    }
}
