/*
 * Hosts the member-registration completion screen. On a first creation it places a HomeFragment in
 * the container and points the fragment back to this activity. Each resume reports a
 * screen-tracking event, and getTitleResId supplies the title resource id.
 */
package jp.co.dalriren.OheyaPlusApp.view.InputMemberComplete;

import app.config.ScreenNames;

import app.ui.HomeFragment;
import app.ui.HostActivity;

import base.TitledActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

/**
 *
 * 会員登録完了画面
 *
 */
public class InputMemberCompleteActivity extends TitledActivity implements HostActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // skipCreate is inherited from TitledActivity; when it is set, this returns before any
        // fragment is added.
        if(skipCreate) return;

        // Only on a first creation: on recreation the FragmentManager restores the earlier
        // fragment, and a replace here would discard that instance and its state.
        if (savedInstanceState == null) {

            // 画面を作成
            HomeFragment f = new HomeFragment();
            // The back-reference is set before commit, so it is in place when the fragment
            // attaches.
            f.host = this;

            // フラグメントを追加
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, f, null);
            // commit is asynchronous; the fragment is attached later on the main thread, not by
            // the time onCreate returns.
            ft.commit();
        }
    }

    @Override
    public final void onResume() {
        // Tracking runs on every resume, so returning to this screen from another activity is
        // counted again.
        super.onResume();
        // 画面追跡
        OheyaPlusApplication.trackScreen(ScreenNames.memberRegistComplete);
    }

    // タイトルの文字列リソース
    @Override
    public final int getTitleResId() {
        return 2131689606;
    }
}
