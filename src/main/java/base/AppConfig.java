/*
 * Base activity that keeps OheyaPlusApplication.appContext pointing at the activity on screen. It
 * is set in onCreate and again in onResume, and cleared in onDestroy only while it still refers to
 * this instance.
 */
package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

/**
 * 全画面共通の基底アクティビティ。
 * 表示中の画面を OheyaPlusApplication.appContext に公開する（ダイアログ・ローディング表示の親になる）。
 */
public class AppConfig extends AppCompatActivity {
    /**
     * 画面生成をスキップするかどうか（各画面が super.onCreate の直後に参照する）。
     */
    public boolean skipCreate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onResume より前にローディング表示を出す画面があるため、ここでも公開する
        OheyaPlusApplication.appContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        OheyaPlusApplication.appContext = this;
    }

    @Override
    protected void onDestroy() {
        // The identity check stops a dying activity from clearing the reference after a newer
        // activity has already published itself.
        if (OheyaPlusApplication.appContext == this) {
            OheyaPlusApplication.appContext = null;
        }
        super.onDestroy();
    }
}
