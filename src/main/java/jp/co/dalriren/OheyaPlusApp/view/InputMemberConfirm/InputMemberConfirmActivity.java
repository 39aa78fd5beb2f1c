/*
 * Hosts the screen where entered member-registration data is confirmed. A RegisterView fragment is
 * placed in the container on a first creation and given this activity, which implements
 * InputMemberConfirmListener, as its activity field. Each resume sends a tracking event, and
 * getTitleResId overrides the base class's title resource.
 */
package jp.co.dalriren.OheyaPlusApp.view.InputMemberConfirm;

import app.config.ScreenNames;

import app.register.RegisterView;
import memberconfirm.InputMemberConfirmListener;

import base.TitledActivity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

/**
 *
 * 会員登録情報確認画面
 *
 */
public class InputMemberConfirmActivity extends TitledActivity implements InputMemberConfirmListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class sets skipCreate, the method stops here and the container stays
        // without a fragment.
        if(skipCreate) return;

        // A null bundle means a fresh start; after recreation the restored RegisterView is left in
        // place.
        if (savedInstanceState == null) {

            // 画面を作成
            RegisterView f = new RegisterView();
            // The fragment reaches this screen through this field, so it must be set before the
            // transaction commits.
            f.activity = this;

            // フラグメントを追加
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace first removes any fragment already in R.id.container, and with a null tag
            // the fragment can only be found by container id.
            ft.replace(R.id.container, f, null);
            ft.commit();
        }
    }

    @Override
    public final void onResume() {
        // Runs on every return to the foreground, not just the first display.
        super.onResume();
        // 画面追跡
        OheyaPlusApplication.trackScreen(ScreenNames.memberRegistConfirm);
    }

    // タイトルの文字列リソース
    @Override
    public final int getTitleResId() {
        return 2131689607;
    }
}
