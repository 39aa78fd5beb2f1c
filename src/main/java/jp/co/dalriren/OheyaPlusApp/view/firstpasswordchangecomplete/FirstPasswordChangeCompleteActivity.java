/*
 * Hosts the completion screen that follows the first-login password change. A fresh creation puts
 * an ActivityRef fragment in the container and sets its host field to this activity, which
 * implements FirstPasswordChangeCompleteListener. Every resume sends a screen-tracking event, and
 * getTitleResId provides the title resource for TitledActivity.
 */
package jp.co.dalriren.OheyaPlusApp.view.firstpasswordchangecomplete;

import base.TitledActivity;

import passwordchangecomplete.ActivityRef;
import passwordchangecomplete.FirstPasswordChangeCompleteListener;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

import app.config.ScreenNames;

/**
 *
 * 初回ログイン時パスワード変更完了画面
 *
 */
public class FirstPasswordChangeCompleteActivity extends TitledActivity implements FirstPasswordChangeCompleteListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When skipCreate is set by the base class, creation stops before a fragment is built.
        if(skipCreate) return;

        // Only when there is no saved state; a recreated activity keeps the fragment the
        // FragmentManager restored.
        if (savedInstanceState == null) {

            // 画面を作成
            ActivityRef f = new ActivityRef();
            // The host link must be set before commit so the fragment has its listener as soon as
            // it is attached.
            f.host = this;

            // フラグメントを追加
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace removes any fragment currently in R.id.container, so the container holds a
            // single screen.
            ft.replace(R.id.container, f, null);
            ft.commit();
        }
    }

    @Override
    public final void onResume() {
        // Counted on every resume, so coming back to this screen is tracked again.
        super.onResume();
        // 画面追跡
        OheyaPlusApplication.trackScreen(ScreenNames.firstPasswordChangeComplete);
    }

    // タイトルの文字列リソース
    @Override
    public final int getTitleResId() {
        return 2131689570;
    }
}
