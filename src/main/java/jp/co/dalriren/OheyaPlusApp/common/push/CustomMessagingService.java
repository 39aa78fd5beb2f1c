package jp.co.dalriren.OheyaPlusApp.common.push;

import T3.a_2;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import jp.co.dalriren.OheyaPlusApp.view.notificationreceive.NotificationReceiveActivity;

import l.l_2;

import l2.j_2;
import l2.p_2;
import l2.t_2;

import u.k;
import u.m_2;

public class CustomMessagingService extends FirebaseMessagingService {
    @Override
    public final void c(t_2 remoteMessage) {
        Object[] objArr = new Object[0];
        a_2.a.getClass();
        P.a_2.f(objArr);
        // Build the notification part lazily from the message bundle
        if (remoteMessage.m == null) {
            Bundle bundle = remoteMessage.k;
            if (p_2.o(bundle)) {
                remoteMessage.m = new j_2(new p_2(bundle));
            }
        }
        j_2 notificationParams = remoteMessage.m;
        if (notificationParams != null) {
            // A missing or null app_action becomes an empty string, so the extra is never null.
            String actionString = ((l_2) remoteMessage.b()).containsKey("app_action") &&
                ((l_2) remoteMessage.b()).getOrDefault("app_action", null) != null ?
                (String) ((l_2) remoteMessage.b()).getOrDefault("app_action", null) : "";
            P.a_2.f();
            Intent intent = new Intent(getApplicationContext(), NotificationReceiveActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP: reuses an open receiver activity rather than stacking a new
            // one.
            intent.addFlags(67108864);
            intent.putExtra("app_action", actionString);
            // Request code 0 with FLAG_IMMUTABLE: every notification shares one PendingIntent, and
            // the intent is fixed once sent.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 67108864);
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService("notification");
            String channelId = getString(2131689524);
            m_2 notificationBuilder = new m_2(getApplicationContext(), channelId);
            CharSequence title = (String) notificationParams.a;
            notificationBuilder.e = m_2.b(title);
            CharSequence body = (String) notificationParams.b;
            notificationBuilder.f = m_2.b(body);
            // Tapping the notification cancels it, because auto-cancel is turned on below.
            notificationBuilder.s.icon = 2131558401;
            notificationBuilder.c(true);
            // Big-text style repeats the body so long text can be expanded instead of being cut
            // off.
            k bigTextStyle = new k();
            bigTextStyle.l = m_2.b(body);
            notificationBuilder.d(bigTextStyle);
            notificationBuilder.g = pendingIntent;
            // A null tag with id 0 means each new push replaces the previous notification.
            manager.notify(null, 0, notificationBuilder.a());
            return;
        }
        P.a_2.f();
    }
}
