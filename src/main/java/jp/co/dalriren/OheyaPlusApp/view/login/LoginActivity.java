/*
 * Shows the login screen and asks for runtime permissions in a chain. On a first creation it
 * builds a LoginFragment, gives it a TrackerEvent as host and passes it any error message from the
 * launching intent. On recreation it sets a new host on the restored fragment. On Android 13 and
 * later it asks for at most one permission per step: notifications with code 3, then media images
 * with 4, then camera with 5. onRequestPermissionsResult moves to the next step. openWebView lets
 * NotificationReceiveActivity open a URL from here.
 */
package jp.co.dalriren.OheyaPlusApp.view.login;

import app.dispatch.TrackerEvent;

import base.AppConfig;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.config.ScreenNames;
import app.login.LoginFragment;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

/**
 * ログインActivity
 *
 */
public class LoginActivity extends AppConfig {

    public static final int DEFAULT_CODE = 0;

    // ログインフラグメント
    public LoginFragment loginFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When skipCreate is set, no layout, fragment or permission request is made.
        if(skipCreate) return;

        setContentView(R.layout.empty_layout);

        if (savedInstanceState == null) {

            // ログイン画面
            TrackerEvent callback = new TrackerEvent(29, this);
            // The fragment's host is the TrackerEvent built just above, not this activity
            // directly.
            LoginFragment fragment = new LoginFragment();
            fragment.host = callback;
            // getStringExtra returns null when the launching intent has no PUT_EXTRA_ERROR_MESSAGE
            // extra, so the fragment gets null in that case.
            fragment.pendingMessage = getIntent().getStringExtra("PUT_EXTRA_ERROR_MESSAGE");
            // Set only on a fresh creation; after recreation this field stays null.
            loginFragment = fragment;

            // フラグメントを追加
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The fragment goes into the same container id that the recreation branch below
            // searches with findFragmentById.
            ft.replace(2131296323, this.loginFragment, null);
            ft.commit();
        } else if (getSupportFragmentManager().findFragmentById(2131296323) instanceof LoginFragment) {
            // 再生成時：復元されたフラグメントに host を設定し直す
            ((LoginFragment) getSupportFragmentManager().findFragmentById(2131296323)).host = new TrackerEvent(29, this);
        }

        // 権限要求ダイアログ表示
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // 通知許可の確認
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The else-if chain asks for only the first permission not yet granted. For
                // example, with notifications granted and images not, only code 4 is sent here.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 3);
            }
            // 写真への参照権限確認
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                // Reached only when notifications are already granted; code 4's result then checks
                // the camera.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 4);
            }
            // カメラへの参照権限確認
            else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Reached only when both earlier permissions are granted; code 5 has no case
                // below, so the chain ends with this request.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 5);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class sees every result before the chain logic below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only codes 3 and 4 move the chain forward; code 5 and any other code leave the switch
        // without action.
        switch (requestCode) {
            // 通知系
            case 3:
                // 権限の要求をキャンセルした場合は要求結果の配列は空配列になる
                if (grantResults.length > 0) {
                    // 写真リソースアクセス検出
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        // 写真リソースアクセス確認
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                            // Any non-empty result moves on, whether notifications were granted or
                            // denied; an empty array, from a cancelled dialog, stops the chain.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 4);
                        }
                    }
                }
                // Without this break, a notification result would also run the camera check in
                // case 4.
                break;
            // 写真系
            case 4:
                // 権限の要求をキャンセルした場合は要求結果の配列は空配列になる
                if (grantResults.length > 0) {
                    // カメラリソースアクセス検出
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        // カメラリソースアクセス確認
                        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            // Asked whether or not images were granted; its code 5 result is not
                            // handled further.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 5);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        // The login screen is reported on every resume.
        super.onResume();
        // 画面追跡
        OheyaPlusApplication.trackScreen(ScreenNames.loginScreen);
    }

    /**
     * 自Activityの子となるWebViewを開く
     * */
    public final void openWebView(String url) {
        // NotificationReceiveActivity calls this after it has finished itself, when
        // AppUtils.matchesUrlList accepts the URL.
        Intent simpleWebView = new Intent(this, SimpleWebViewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on the intent before the start.
        simpleWebView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URL is passed as a string extra under the key PUT_EXTRA_URL.
        simpleWebView.putExtra("PUT_EXTRA_URL",url);
        startActivity(simpleWebView);
    }
}
