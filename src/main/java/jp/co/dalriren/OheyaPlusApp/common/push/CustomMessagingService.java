/*
 * Handles incoming Firebase Cloud Messaging messages. Data-only messages post nothing. A message
 * with a notification part becomes a system notification built from its title and body, using one
 * fixed channel id and one fixed icon. Tapping the notification opens NotificationReceiveActivity
 * with the message's app_action data value. Every notification is posted with a null tag and id 0,
 * so a new push replaces the one still shown.
 */
package jp.co.dalriren.OheyaPlusApp.common.push;

import T3.a_2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import jp.co.dalriren.OheyaPlusApp.view.notificationreceive.NotificationReceiveActivity;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;



public class CustomMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        a_2.a.getClass();
        P.a_2.f();
        // The notification part of the message; null for a data-only message
        RemoteMessage.Notification notificationParams = remoteMessage.getNotification();
        if (notificationParams != null) {
            // Falls back to "" when the key is absent or maps to null, so the activity always
            // receives a non-null extra.
            String actionString = remoteMessage.getData().containsKey("app_action") &&
                remoteMessage.getData().get("app_action") != null ?
                remoteMessage.getData().get("app_action") : "";
            P.a_2.f();
            Intent intent = new Intent(getApplicationContext(), NotificationReceiveActivity.class);
            // If NotificationReceiveActivity is already in the task, the activities above it are
            // finished and the existing instance receives the intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("app_action", actionString);
            // Request code 0 with FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT: every notification shares one
            // PendingIntent, whose app_action is replaced by the latest push.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // This code creates no channel. On Android 8 and later, this id must match a channel
            // already registered, or the system drops the notification.
            String channelId = getString(2131689524);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            CharSequence title = notificationParams.getTitle();
            notificationBuilder.setContentTitle(title);
            CharSequence body = notificationParams.getBody();
            notificationBuilder.setContentText(body);
            notificationBuilder.setSmallIcon(2131558401);
            notificationBuilder.setAutoCancel(true);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            // Lets a long body expand past the single collapsed line.
            bigTextStyle.bigText(body);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setContentIntent(pendingIntent);
            manager.notify(null, 0, notificationBuilder.build());
            return;
        }
        P.a_2.f();
    }
}
