/*
 * Hosts the member-registration input screen. On a fresh creation it adds an
 * InputMemberInfoFragment to the container, with this activity, as InputMemberInfoListener, stored
 * in the fragment's activityHolder. After that it looks up the svMain scroll view in the
 * activity's layout and keeps it in a public field. onResume sends a tracking event, and
 * getTitleResId gives the title resource.
 */
package jp.co.dalriren.OheyaPlusApp.view.inputmemberinfo;

import app.config.ScreenNames;

import base.TitledActivity;

import android.os.Bundle;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import memberinfo.InputMemberInfoListener;
import app.member.input.InputMemberInfoFragment;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;

/**
 *
 * 会員登録画面
 *
 */
public class InputMemberInfoActivity extends TitledActivity implements InputMemberInfoListener {

    /**
     * Null until onCreate reaches the lookup, and stays null when skipCreate returns early.
     */
    public ScrollView scrollView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With skipCreate set, neither the fragment nor the scroll view lookup happens.
        if(skipCreate) return;

        // Only a fresh start adds the fragment; on recreation the restored one remains.
        if (savedInstanceState == null) {

            // 画面を作成
            InputMemberInfoFragment f = new InputMemberInfoFragment();
            // The fragment reaches this activity through activityHolder, so it is set before
            // commit.
            f.activityHolder = this;

            // InputMemberInfoFragmentを追加
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.container, f, null);
            ft.commit();
        }

        // Runs on every creation, including recreation. Because commit is asynchronous, the
        // fragment's views don't exist yet, so this only finds an svMain in the activity's own
        // layout and returns null otherwise.
        scrollView = findViewById(R.id.svMain);
    }

    @Override
    public final void onResume() {
        // Each resume records the screen view again.
        super.onResume();
        // 画面追跡
        OheyaPlusApplication.trackScreen(ScreenNames.memberRegist);
    }

    // タイトルの文字列リソース
    @Override
    public final int getTitleResId() {
        return 2131689608;
    }
}
