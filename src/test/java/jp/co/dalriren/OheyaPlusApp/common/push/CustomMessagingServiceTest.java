/*
 * Tests pushes and deep links into the app. push builds a bundle shaped like a message with a
 * notification part and an app_action link, hands it to a freshly created CustomMessagingService,
 * and returns the single posted notification; tapIntent takes out the intent inside its
 * PendingIntent. Taps and deep links go through NotificationReceiveActivity. It either opens the
 * link on the main screen or keeps it in AppGlobal.pushScheme until after login, while links the
 * app allows without login open at once. The last two tests switch the server to its maintenance
 * or minimum-version reply and check the dialogs shown.
 */
package jp.co.dalriren.OheyaPlusApp.common.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import global.AppGlobal;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivityTest;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import jp.co.dalriren.OheyaPlusApp.view.notificationreceive.NotificationReceiveActivity;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;
import jp.co.dalriren.OheyaPlusApp.view.splash.SplashActivity;
import presenters.LoginPresenter;

/** Pushes and deep links into the app, and the app-wide maintenance and update dialogs. */
@RunWith(RobolectricTestRunner.class)
public class CustomMessagingServiceTest {

    /**
     * A page that needs login, used to test links that must wait for a login.
     */
    private static final String NEWS = "https://member-portal.example/news/index?id=N002";

    @Before
    public void setUp() {
        TestSupport.start();
    }

    /** Hands a push with a notification part to the service as the platform does; returns the posted notification. */
    private static Notification push(String title, String body, String appAction) {
        Bundle data = new Bundle();
        // This key marks the bundle as carrying a notification part, so the title and body keys
        // below are read as that part.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.notification.title", title);
        data.putString("gcm.notification.body", body);
        data.putString("app_action", appAction);
        // create() runs the service's onCreate before the message arrives, as on a device.
        Robolectric.buildService(CustomMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        ShadowNotificationManager nm = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        // Exactly one notification must be posted; the second push in the first test replaces it
        // rather than adding one.
        assertEquals(1, nm.size());
        // The notification is looked up by a null tag and id 0.
        return nm.getNotification(null, 0);
    }

    private static Intent tapIntent(Notification n) {
        // The shadow keeps the intent the PendingIntent was made from, which is what a tap would
        // send.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushNotificationTapOpensItsLinkOnTheMainScreen() {
        // The main screen is up before the push arrives, so the app counts as running.
        GlobalTabActivity main = GlobalTabActivityTest.loginToMainScreen();
        Notification n = push("点検のお知らせ", "明日は点検日です。", NEWS);
        Context app = RuntimeEnvironment.getApplication();
        // The notification uses the channel named by the app's resource, and that channel must
        // already be registered.
        assertEquals(app.getString(R.string.channel_id), n.getChannelId());
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(n.getChannelId()));
        assertEquals("点検のお知らせ", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("明日は点検日です。", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("明日は点検日です。", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Auto-cancel removes the notification when it is tapped.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);

        Intent tap = tapIntent(n);
        assertEquals(NotificationReceiveActivity.class.getName(), tap.getComponent().getClassName());
        NotificationReceiveActivity receiver = Robolectric.buildActivity(NotificationReceiveActivity.class, tap).setup().get();
        // The receiver only passes the link on and finishes within setup.
        assertTrue(receiver.isFinishing());
        assertEquals(NEWS, GlobalTabActivityTest.lastUrl(main.tabFragment));

        // a later push replaces the notification and its tap carries the new link
        Notification later = push("お知らせ", "窓口のご案内", "https://member-portal.example/faq/index");
        // The tap intent carries the new link in its app_action extra.
        assertEquals("https://member-portal.example/faq/index", tapIntent(later).getStringExtra("app_action"));
    }

    @Test
    public void tapWhileAppIsNotRunningStartsSplashAndMainScreenOpensTheLinkAfterLogin() {
        // No activity has been built yet, so the tap arrives while the app is not running.
        Intent tap = tapIntent(push("点検のお知らせ", "明日は点検日です。", NEWS));
        Robolectric.buildActivity(NotificationReceiveActivity.class, tap).setup();
        // With no main screen, the receiver starts the splash screen and keeps the link for later.
        Intent splash = TestSupport.awaitStarted(SplashActivity.class);
        assertEquals(NEWS, AppGlobal.getInstance().pushScheme);
        // no saved login: the splash screen leads to the login screen, where the member signs in
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        TestSupport.awaitStarted(LoginActivity.class);
        GlobalTabActivity main = GlobalTabActivityTest.loginToMainScreen();
        assertEquals(NEWS, GlobalTabActivityTest.lastUrl(main.tabFragment));
        // The link is cleared to an empty value once it is opened, so a later login does not open
        // it again.
        assertEquals("", AppGlobal.getInstance().pushScheme);
    }

    @Test
    public void deepLinkOnLoginScreenOpensLoginFreePageAndKeepsOthersForAfterLogin() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        // a page that needs login waits for the login
        Robolectric.buildActivity(NotificationReceiveActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(NEWS))).setup();
        assertEquals(NEWS, AppGlobal.getInstance().pushScheme);
        String free = "https://member-portal.example/currents?building=12";
        // A link that needs no login opens in a web view right away.
        Robolectric.buildActivity(NotificationReceiveActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(free))).setup();
        // the first web view started is the login-free page's
        assertEquals(free, TestSupport.awaitStarted(SimpleWebViewActivity.class).getStringExtra("PUT_EXTRA_URL"));
    }

    @Test
    public void maintenanceReplyShowsItsMessageAndFinishEndsTheApp() {
        // From here on the server answers requests with its maintenance reply.
        TestSupport.server("setMaintenance", true);
        LoginActivity login = TestSupport.submitLogin("oheya001", "Passw0rd1");
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("ただいまシステムメンテナンス中です。"));
        // The message starts with the app's header text, followed by the server's text.
        assertTrue(message, message.startsWith(login.getString(R.string.Common_Dialog_Message_Maintenance_header)));
        // The app does not close until the dialog button is pressed.
        assertFalse(login.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(login::isFinishing);
    }

    @Test
    public void updateReplyShowsUpdateDialogWhoseButtonRestartsFromSplash() {
        // The server asks for version 2.0 or later, which turns the login reply into an update
        // demand.
        TestSupport.server("setMinVersion", "2.0");
        LoginActivity login = TestSupport.submitLogin("oheya001", "Passw0rd1");
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The login reply never reaches the presenter, so loginResponse stays null.
        assertNull(((LoginPresenter) login.loginFragment.presenter.presenter).loginResponse); // the login callback is not called
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Common_Dialog_Message_Reboot),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent restart = TestSupport.awaitStarted(SplashActivity.class);
        // Both flags and nothing else: the splash screen starts in a new task and the current one
        // is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }
}
