/*
 * Robolectric tests for the splash screen's choice between the login screen and an automatic login
 * with saved credentials. saveLogin writes an encrypted member code and password into preferences
 * under the keys the login screen's save option uses; each test then builds SplashActivity and
 * waits for the activity it launches. With nothing saved it opens login without an error extra, an
 * accepted saved login reaches the main screen, and a refused one opens login with the server's
 * message and clears the saved member code.
 */
package jp.co.dalriren.OheyaPlusApp.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.support.AppUtils;
import app.session.SessionManager;
import crypto.CryptoUtils;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    /** Stores a login the way the login screen's "save login" does. */
    private static void saveLogin(String memberCd, String password) {
        // commit writes synchronously, so the values are in place before the splash screen reads
        // them.
        PrefsHelper.getEditor()
                .putString("MEMBER_CD", AppUtils.encryptString(memberCd, "appMemberCd_key"))
                .putString("PASSWORD", AppUtils.encryptString(password, "appPassWord_key"))
                .commit();
    }

    @Test
    public void withoutSavedLoginOpensLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = TestSupport.awaitStarted(LoginActivity.class);
        // A normal start carries no error extra, so the login screen shows no message.
        assertNull(next.getStringExtra("PUT_EXTRA_ERROR_MESSAGE"));
    }

    @Test
    public void savedLoginSignsInToMainScreen() {
        saveLogin("oheya001", "Passw0rd1");
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.awaitStarted(GlobalTabActivity.class);
        // The automatic login stores the session token from the server's reply.
        assertEquals("100001", SessionManager.getInstance().token);
        // the same value under the same key encrypts differently each time, and still decrypts
        String again = AppUtils.encryptString("Passw0rd1", "appPassWord_key");
        // Compared with the value saveLogin wrote from the same input and key.
        assertNotEquals(PrefsHelper.getString("PASSWORD"), again);
        assertEquals("Passw0rd1", CryptoUtils.decrypt(again, "appPassWord_key"));
    }

    @Test
    public void refusedSavedLoginIsRemovedAndShowsTheError() {
        saveLogin("oheya003", "Locked123");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = TestSupport.awaitStarted(LoginActivity.class);
        // The server's refusal text is passed to the login screen as an extra for it to show.
        assertEquals("アカウントがロックされています。管理会社へお問い合わせください。", next.getStringExtra("PUT_EXTRA_ERROR_MESSAGE"));
        // The saved member code reads as empty afterwards, so the refused login is not retried
        // from preferences.
        assertEquals("", PrefsHelper.getString("MEMBER_CD"));
    }
}
