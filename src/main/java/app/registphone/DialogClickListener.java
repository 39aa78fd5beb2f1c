package app.registphone;

import logging.LogHelper;

import app.dispatch.TrackerEvent;

import android.content.DialogInterface;
import android.content.Intent;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import jp.co.dalriren.OheyaPlusApp.view.splash.SplashActivity;

/**
 * Dialog button listener: buttonId 0 does nothing, any other id logs and then acts: 1 (screen move)
 * opens the login screen, 2 (finish) closes the app, 4 (reboot) restarts from the splash screen.
 * The pressed button index is ignored.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonId;

    public DialogClickListener(int buttonId) {
        this.buttonId = buttonId;
    }

    private void ignoreDialog(DialogInterface dialog, int which) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.buttonId) {
            case 0: {
                break;
            }
            default: {
                LogHelper.tracker.getClass();
                TrackerEvent.broadcastInfo();
                if (this.buttonId == 2) {
                    // 終了: 表示中のタスクの画面をすべて閉じる
                    OheyaPlusApplication.appContext.finishAffinity();
                } else if (this.buttonId == 1 || this.buttonId == 4) {
                    // 画面移動はログイン画面、再起動はスプラッシュ画面から新しいタスクで始める
                    Intent intent = new Intent(OheyaPlusApplication.instance, this.buttonId == 1 ? LoginActivity.class : SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    OheyaPlusApplication.instance.startActivity(intent);
                }
            }
        }
    }
}
