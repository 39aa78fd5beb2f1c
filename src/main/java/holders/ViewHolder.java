package holders;

import android.widget.CheckBox;
import android.widget.TextView;

import jp.co.dalriren.OheyaPlusApp.common.UI.OheyaEditText;

/**
 * ログイン画面のビュー保持クラス。LoginFragment が onCreateView で各ビューを詰め、
 * LoginClickListener と ClickHandler がクリック時に読み出す。
 */
public final class ViewHolder {
    // 持ち主の LoginFragment
    public Object owner;
    // メンバーコード・パスワード入力欄
    public OheyaEditText memberCdInput;
    public OheyaEditText passwordInput;
    // 入力エラー表示
    public TextView memberCdError;
    public TextView passwordError;
    // パスワード表示・ログイン情報保存のチェックボックス
    public CheckBox showPasswordCheck;
    public CheckBox saveLoginCheck;

    public ViewHolder(int kind) {
    }
}
