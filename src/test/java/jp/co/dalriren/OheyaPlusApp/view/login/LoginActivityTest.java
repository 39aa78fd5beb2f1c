/*
 * Robolectric tests for the login screen: a successful login, refused logins, empty-field
 * validation, the forgotten-ID link and an error message passed in by intent. login types into the
 * fields and presses the button on the screen held in activity, opening one only if none exists,
 * so several logins in one test reuse the same screen. awaitMessage polls for the latest alert
 * dialog and returns its message, and ShadowAlertDialog.reset() between logins keeps it from
 * returning an earlier dialog. Whether a request was sent is read from the window's
 * FLAG_NOT_TOUCHABLE bit, which the loading overlay sets.
 */
package jp.co.dalriren.OheyaPlusApp.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.login.LoginResponseCallback;
import app.session.SessionManager;
import crypto.CryptoUtils;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;
import prefs.PrefsHelper;
import presenters.LoginPresenter;
import runners.CompletionListener;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The screen under test; null until open or the first login creates it.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestSupport.start();
    }

    private LoginActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist when the
        // test reads them.
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        return activity;
    }

    /** Types the member code and password, sets "save login" and presses the login button. */
    private void login(String memberCd, String password, boolean save) {
        // Reuses the current screen, so a second login sees what the first left behind, such as a
        // cleared password or shown errors.
        if (activity == null) {
            open(new Intent());
        }
        ((TextView) activity.findViewById(R.id.edittext_member_cd)).setText(memberCd);
        ((TextView) activity.findViewById(R.id.edittext_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cbx_save_loginid)).setChecked(save);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the button ignores clicks for 500 ms after one
        activity.findViewById(R.id.btn_next_to_menu_list).performClick();
    }

    /** Waits for the message dialog and returns its text. */
    private static String awaitMessage() {
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf turns a missing message into the text "null" instead of throwing, so the
        // assertion reports the difference.
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }

    @Test
    public void memberLogsInToMainScreenSavesLoginAndRegistersPushToken() {
        login("oheya001", "Passw0rd1", true);
        // Reaching the main screen means the login request and the calls it starts have completed.
        TestSupport.awaitStarted(GlobalTabActivity.class);
        SessionManager session = SessionManager.getInstance();
        assertEquals("oheya001", session.memberCd);
        assertEquals("100001", session.token);
        assertEquals("13", session.pushToken);
        assertTrue(session.loginFlag);
        // With save ticked, the member code and password are stored encrypted, each under its own
        // key, and decrypt back to the typed values.
        assertEquals("oheya001", CryptoUtils.decrypt(PrefsHelper.getString("MEMBER_CD"), "appMemberCd_key"));
        assertEquals("Passw0rd1", CryptoUtils.decrypt(PrefsHelper.getString("PASSWORD"), "appPassWord_key"));
        // The stored password value does not contain the plain text.
        assertFalse(PrefsHelper.getString("PASSWORD").contains("Passw0rd1"));

        // the token FirebaseMessaging would give, handed to the listener the way LoginResponseCallback wires it
        LoginPresenter presenter = (LoginPresenter) activity.loginFragment.presenter.presenter;
        // Stands in for the push token task completing: a finished Task carrying the token is
        // handed to the same listener chain the login wiring uses.
        new CompletionListener(presenter.tokenHolder, 2, new LoginResponseCallback(presenter, 1))
                .onComplete(Tasks.forResult("fcm-token-1"));
        // The token reaches the server for this member asynchronously, so it is polled.
        TestSupport.await(() -> "fcm-token-1".equals(TestSupport.server("pushTokenOf", "oheya001")));
        TestSupport.awaitStarted(GlobalTabActivity.class); // the chain goes on to the menu and the main screen
    }

    @Test
    public void refusedLoginsShowTheirMessageAndClearThePassword() {
        login("oheya001", "wrong", false);
        // The server's refusal is shown as a dialog message, and the password field is emptied.
        assertEquals("会員IDまたはパスワードが正しくありません。", awaitMessage());
        assertEquals("", ((TextView) activity.findViewById(R.id.edittext_password)).getText().toString());

        // Without this reset, awaitMessage would return the first dialog at once instead of
        // waiting for the locked-account one.
        ShadowAlertDialog.reset();
        login("oheya003", "Locked123", false);
        assertEquals(activity.getString(R.string.error_login_locked), awaitMessage());
        // Idles so the loading overlay can close after the message before the window flag is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void emptyFieldsShowTheirErrorsAndSendNothing() {
        // An empty member code shows its error locally; the password is valid so only that error
        // applies.
        login("", "Passw0rd1", false);
        TextView cdError = activity.findViewById(R.id.txt_member_cd_error);
        assertEquals(View.VISIBLE, cdError.getVisibility());
        assertEquals(activity.getString(R.string.empty), cdError.getText().toString());
        // a request would have raised the loading overlay (window not touchable) first
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        login("oheya001", "", false);
        // Filling the member code hides its error on the next attempt, and only the password error
        // shows.
        assertEquals(View.GONE, cdError.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_password_error).getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void forgotMemberCodeOpensItsPage() {
        open(new Intent());
        activity.findViewById(R.id.btn_forget_id).performClick();
        // The forgotten-ID button launches SimpleWebViewActivity with the page URL in the
        // PUT_EXTRA_URL extra.
        assertEquals("https://rental-portal.example/oblivion_id/entry",
                TestSupport.awaitStarted(SimpleWebViewActivity.class).getStringExtra("PUT_EXTRA_URL"));
    }

    @Test
    public void errorMessageExtraShowsOnce() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("PUT_EXTRA_ERROR_MESSAGE", "セッションが切れました。")).setup();
        assertEquals("セッションが切れました。", awaitMessage());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // recreate rebuilds the activity with the same intent; the latest dialog staying the same
        // instance shows no second dialog was created.
        controller.recreate();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }
}
