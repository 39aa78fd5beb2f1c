/*
 * Shows the tab screen by placing a TabFragment into an empty layout on a first creation. It
 * routes the system back action to a LifecycleHelper, which is bound to this activity and released
 * when the activity is destroyed.
 */
package jp.co.dalriren.OheyaPlusApp.view.globaltab;

import base.AppConfig;

import tab.LifecycleHelper;
import tab.TabFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import jp.co.dalriren.OheyaPlusApp.R;

/**
 *
 * タブ画面
 *
 */
public class GlobalTabActivity extends AppConfig {

    /**
     * Assigned only on a fresh creation; after recreation from saved state it stays null, and the
     * restored fragment is reached through findFragmentById, as NotificationReceiveActivity does.
     */
    public TabFragment tabFragment;

    /**
     * Built with this activity at construction time, registered at onCreate's end as the
     * back-press callback, and released in onDestroy.
     */
    public final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips the layout, the fragment and the back callback registration.
        if(skipCreate) return;

        // 基本フレームを作成
        setContentView(R.layout.empty_layout);

        if (null == savedInstanceState) {

            // 画面を作成
            tabFragment = new TabFragment();

            // フラグメントをセット
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment goes into the same container id that LoginActivity and
            // NotificationReceiveActivity pass to findFragmentById.
            ft.replace(2131296323, tabFragment, null);
            ft.commit();
        }

        // Registered on every creation, including recreation; passing this as the lifecycle owner
        // ties the callback's activity to this activity's lifecycle.
        getOnBackPressedDispatcher().addCallback(this, this.lifecycleHelper);
    }

    @Override
    public final void onDestroy() {
        // The helper is released before super.onDestroy, while the activity is still being torn
        // down.
        this.lifecycleHelper.release();
        super.onDestroy();
    }
}
