/*
 * Tests the first password change. setUp logs in as a member the server marks as due for a change,
 * takes the intent the login screen starts, and builds the change screen from it. change fills
 * both password fields and taps the button; text reads a field's text. The tests cover a change
 * that succeeds and leads through the completion screen to the main screen, a mismatch caught on
 * the screen, a new password the server refuses, and a wrong current password. Calls to the
 * server's canLogin and needsFirstPasswordChange confirm what the server now holds.
 */
package jp.co.dalriren.OheyaPlusApp.view.firstpasswordchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.session.SessionManager;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.firstpasswordchangecomplete.FirstPasswordChangeCompleteActivity;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;
import prefs.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class FirstPasswordChangeActivityTest {

    /**
     * Built in setUp from the intent the login screen started.
     */
    private FirstPasswordChangeActivity activity;

    /** oheya002 logs in on the login screen, which sends the member to the first password change. */
    @Before
    public void setUp() {
        TestSupport.start();
        TestSupport.submitLogin("oheya002", "Init1234");
        Intent next = TestSupport.awaitStarted(FirstPasswordChangeActivity.class);
        assertEquals("", PrefsHelper.getString("MEMBER_CD")); // "save login" was left unticked
        // Building from the started intent gives the screen the extras the login screen put in it.
        activity = Robolectric.buildActivity(FirstPasswordChangeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the login overlay is gone
    }

    private void change(String password, String confirmation) {
        ((TextView) activity.findViewById(R.id.edittext_new_password)).setText(password);
        ((TextView) activity.findViewById(R.id.edittext_new_password_confirm)).setText(confirmation);
        // The tap sends the request at once, unless the screen rejects the fields first.
        activity.findViewById(R.id.btn_change_password).performClick();
    }

    /**
     * Reads the text of the TextView with the given id as a String.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dueMemberChangesPasswordSignsInAgainAndStarts() {
        change("Newpass99", "Newpass99");
        Intent next = TestSupport.awaitStarted(FirstPasswordChangeCompleteActivity.class);
        // The session now holds the new password, which the completion screen uses to sign in
        // again.
        assertEquals("Newpass99", SessionManager.getInstance().password);
        // The server accepts the new password and no longer marks the member as due.
        assertTrue((Boolean) TestSupport.server("canLogin", "oheya002", "Newpass99"));
        assertFalse((Boolean) TestSupport.server("needsFirstPasswordChange", "oheya002"));

        // the completion screen signs in again with the new password
        FirstPasswordChangeCompleteActivity complete = Robolectric.buildActivity(FirstPasswordChangeCompleteActivity.class, next).setup().get();
        // The flag clears only when the repeated login's reply comes in on another thread, so the
        // test waits for it.
        TestSupport.await(() -> !SessionManager.getInstance().requireFirstPwChange);
        // No dialog means the repeated login met no error.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Idles for 600 ms before the tap, as setUp does after building the screen.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        complete.findViewById(R.id.button).performClick();
        TestSupport.awaitStarted(GlobalTabActivity.class);
    }

    @Test
    public void passwordBreakingTheRulesShowsItsMessageUnderBothFields() {
        // A mismatch is caught on the screen before any request, so the message is there without
        // waiting.
        change("Newpass99", "Newpass98");
        assertEquals(activity.getString(R.string.error_password_confirm), text(R.id.txt_new_password_confirm_error));

        // the server refuses the current password as the new one
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Both fields now match, so the request goes to the server, which refuses the current
        // password as the new one.
        change("Init1234", "Init1234");
        // The refusal arrives on another thread; the error field turns visible only when it has
        // been applied.
        TestSupport.await(() -> activity.findViewById(R.id.txt_new_password_error).getVisibility() == View.VISIBLE);
        assertEquals("現在のパスワードと異なるパスワードを入力してください。", text(R.id.txt_new_password_error));
        // The server's message is shown under both fields, not just the first.
        assertEquals(text(R.id.txt_new_password_error), text(R.id.txt_new_password_confirm_error));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_new_password_confirm_error).getVisibility());
        // After the refusal the member is still due for a first password change.
        assertTrue((Boolean) TestSupport.server("needsFirstPasswordChange", "oheya002"));
    }

    @Test
    public void wrongCurrentPasswordShowsTheError() {
        // The session's password no longer matches the server's, so the change request is refused.
        SessionManager.getInstance().password = "Changed99"; // changed elsewhere since the login
        change("Newpass99", "Newpass99");
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // AlertDialog has no getter for its message, so it is read through the shadow.
        assertEquals(activity.getString(R.string.error_first_password_change), String.valueOf(Shadows.shadowOf(dialog).getMessage()));
        // The old password still works, so nothing was changed on the server.
        assertTrue((Boolean) TestSupport.server("canLogin", "oheya002", "Init1234"));
    }
}
