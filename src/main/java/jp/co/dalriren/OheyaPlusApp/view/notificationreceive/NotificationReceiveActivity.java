/*
 * Receives notification taps and deep links and turns each into a URL. A non-empty app_action
 * extra is used first; otherwise an ACTION_VIEW data URI is used. The URL is then routed by the
 * current OheyaPlusApplication.appContext. With no context, it is saved to AppGlobal.pushScheme
 * and SplashActivity starts in a new task. With a GlobalTabActivity, the tab fragment opens it.
 * With a LoginActivity, it either opens in a web view or is saved. With any other activity, it is
 * saved, and a registration-flow activity also triggers a LoginActivity start. Every path calls
 * finish on this activity.
 */
package jp.co.dalriren.OheyaPlusApp.view.notificationreceive;


import app.dispatch.TrackerEvent;

import global.AppGlobal;

import app.support.AppUtils;

import base.AppConfig;

import util.StringUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import jp.co.dalriren.OheyaPlusApp.view.splash.SplashActivity;

/**
 * 通知受信Activity
 *
 */
public class NotificationReceiveActivity extends FragmentActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent is handled once at creation.
        TrackerEvent.broadcastInfo(new Object[0]);
        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // getIntent still returns the earlier intent here, so the new one is passed directly to
        // handleIntent.
        super.onNewIntent(intent);
        TrackerEvent.broadcastInfo(new Object[0]);
        handleIntent(intent);
    }

    /**
     * インテントを処理する（param:インテント文字列 通知経由の物、ディープリンク経由の物
     * */
    public final void handleIntent(Intent intent) {

        // A value under app_action takes priority over the intent's data URI.
        String url = intent.getStringExtra("app_action");
            // アクション指定がない場合はディープリンクのURIを使う
            if (StringUtils.isEmpty(url)) {

                Uri data = intent.getData();
                // Without app_action, only an ACTION_VIEW intent with a data URI is accepted;
                // anything else finishes with no navigation.
                if (!Intent.ACTION_VIEW.equals(intent.getAction()) || data == null) {
                    // 通知関連
                    TrackerEvent.broadcastInfo(new Object[0]);
                    finish();
                    return;
                }
                // The URI's string form becomes the URL used by every branch below.
                url = String.valueOf(data);
            }

        // 通知文字列を渡すためにすべてのActivityを確認
        AppConfig appContext = OheyaPlusApplication.appContext;

        // With no current app context, the URL is kept in AppGlobal.pushScheme and the app is
        // started from SplashActivity.
        if (appContext == null) {
            // 通知関連
            TrackerEvent.broadcastInfo(new Object[0]);

            // フォアグラウンド状態でなくてもスキームチェックに使う工程と状態に依存しない工程
            TrackerEvent.broadcastInfo();

            // 状態に依存する処理
            AppGlobal.getInstance().pushScheme = url;

            // アプリが起動していないためスプラッシュ画面を新しいタスクで起動
            Intent startIntent = new Intent(this, SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK makes SplashActivity start in its own task.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startIntent);
            // 終了させる
            finish();
        } else {
            appContext.getClass().toString();

            // 通知関連
            TrackerEvent.broadcastInfo(new Object[0]);

            if (appContext instanceof GlobalTabActivity) {
                // finish only marks this activity to close, so the code after it still runs. The
                // fragment in the container is found by id and cast to TabFragment; that lookup
                // also works after recreation, when tabFragment is null.
                GlobalTabActivity tabActivity = (GlobalTabActivity) appContext;

                // フォアグラウンド状態でなくてもスキームチェックに使う工程と状態に依存しない工程
                TrackerEvent.broadcastInfo();

                // 終了
                finish();

                // 状態に依存する処理
                AppGlobal.getInstance().pushScheme = url;

                ((tab.TabFragment) tabActivity.getSupportFragmentManager().findFragmentById(2131296323)).openScheme(url);
            } else if (appContext instanceof LoginActivity) {
                // A URL accepted by AppUtils.matchesUrlList opens at once in LoginActivity's web
                // view; any other URL is only stored in pushScheme.
                LoginActivity loginActivity = (LoginActivity) appContext;

                // フォアグラウンド状態でなくてもスキームチェックに使う工程と状態に依存しない工程
                TrackerEvent.broadcastInfo();

                // 終了
                finish();

                // 状態に依存する処理
                if (AppUtils.matchesUrlList(url)) {
                    loginActivity.openWebView(url);
                } else {
                    AppGlobal.getInstance().pushScheme = url;
                }
            } else {
                // フォアグラウンド状態でなくてもスキームチェックに使う工程と状態に依存しない工程
                appContext.getClass().toString();
                // For any other activity, the URL is stored first, then the activity is checked
                // against the registration-flow list.
                TrackerEvent.broadcastInfo();

                // 状態に依存する処理
                AppGlobal.getInstance().pushScheme = url;

                // 登録フローアクティビティかどうか確認
                for (Class claz : app.config.AppConfig.registFlowActivities) {
                    // Classes are matched by fully qualified name, so only that exact class
                    // counts, not a subclass.
                    if (StringUtils.areEqual(appContext.getClass().getName(), claz.getName())) {
                        // 登録フローだったのでログイン画面を経由して表示
                        Intent loginIntent = new Intent(OheyaPlusApplication.appContext, LoginActivity.class);
                        // With CLEAR_TOP, any activities above an existing LoginActivity in the
                        // task are closed.
                        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The start goes through the current app context, not through this
                        // activity, which is about to finish.
                        OheyaPlusApplication.appContext.startActivity(loginIntent);
                        // The loop stops at the first match, so LoginActivity is started at most
                        // once.
                        break;
                    }
                }

                // 終了
                finish();
            }
        }
    }
}
