/*
 * Looks up the info panel's version and license views once. It wires the app settings and close
 * buttons to ActionClickListener instances that carry this holder, which lets the listener reach
 * the owning SplashFragment.
 */
package binding;

import android.view.View;

import app.ui2.ActionClickListener;
import app.ui2.SplashFragment;

import jp.co.dalriren.OheyaPlusApp.R;

/**
 * 情報（ライセンス）パネル fragment_boot のビュー保持クラス。
 * アプリ設定ボタン（0）と閉じるボタン（1）に ActionClickListener を付ける。
 */
public final class ViewHolder {
    public final SplashFragment owner;
    // バージョン表示
    public final View versionView;
    // ライセンス文表示
    public final View licenseView;

    public ViewHolder(SplashFragment owner, View root) {
        this.owner = owner;
        this.versionView = root.findViewById(R.id.txt_version);
        this.licenseView = root.findViewById(R.id.txt_license);
        // Action codes 0 and 1 pick the branch inside ActionClickListener, so they must stay in
        // step with that switch.
        root.findViewById(R.id.btn_app_settings).setOnClickListener(new ActionClickListener(this, 0));
        root.findViewById(R.id.btn_close_info).setOnClickListener(new ActionClickListener(this, 1));
    }
}
