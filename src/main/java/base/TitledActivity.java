/*
 * Base activity for titled screens: after AppConfig's onCreate publishes the activity, it sets the
 * activity_titled layout and fills the title view from the subclass's getTitleResId().
 */
package base;

import android.os.Bundle;
import android.widget.TextView;

import jp.co.dalriren.OheyaPlusApp.R;

/**
 * タイトル付き画面の基底アクティビティ。
 * activity_titled（タイトル + スクロール領域 + container）を表示し、タイトルに getTitleResId() を設定する。
 */
public abstract class TitledActivity extends AppConfig {

    /**
     * 画面タイトルの文字列リソースID
     */
    public abstract int getTitleResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or screenTitle is not found and setText
        // fails on null.
        setContentView(R.layout.activity_titled);
        ((TextView) findViewById(R.id.screenTitle)).setText(getTitleResId());
    }
}
