/*
 * Robolectric tests for phone number registration and the SMS passcode screen it leads to. setUp
 * builds the phone screen for each test; submitPhone types the number, ticks the terms and presses
 * next, and openSmsScreen builds SmsAuthenticationActivity from the intent that press launched.
 * submitCode enters a code and presses submit after idling past the click guard.
 * TestSupport.server returns the passcode issued for a number, or null when none was issued, which
 * the tests use to tell whether an SMS was requested.
 */
package jp.co.dalriren.OheyaPlusApp.view.registphonenumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.inputmemberinfo.InputMemberInfoActivity;
import jp.co.dalriren.OheyaPlusApp.view.smsauthentication.SmsAuthenticationActivity;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class RegistPhoneNumberActivityTest {

    /**
     * The phone entry screen, rebuilt in setUp for each test.
     */
    private RegistPhoneNumberActivity phoneScreen;

    @Before
    public void setUp() {
        TestSupport.start();
        phoneScreen = Robolectric.buildActivity(RegistPhoneNumberActivity.class).setup().get();
    }

    /** Types the number, ticks the terms and presses next (the button ignores a second click within 500 ms). */
    private void submitPhone(String phone) {
        ((TextView) phoneScreen.findViewById(R.id.edittext_phone_number)).setText(phone);
        phoneScreen.findViewById(R.id.cbx_agree).performClick();
        // Advances past the next button's click guard so the press below counts.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        phoneScreen.findViewById(R.id.btn_next).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void submitCode(Activity smsScreen, String code) {
        ((TextView) smsScreen.findViewById(R.id.inputField)).setText(code);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        smsScreen.findViewById(R.id.submitButton).performClick();
    }

    private Activity openSmsScreen(String phone) {
        submitPhone(phone);
        // Building from the launched intent gives the SMS screen the extras the phone screen
        // passed.
        return Robolectric.buildActivity(SmsAuthenticationActivity.class,
                TestSupport.awaitStarted(SmsAuthenticationActivity.class)).setup().get();
    }

    @Test
    public void knownPhoneAndIssuedPasscodeReachTheMemberForm() {
        Activity smsScreen = openSmsScreen("09012345678");
        UserSession session = UserSession.getInstance();
        assertEquals("09012345678", session.phoneNumber);
        // A non-empty id means the send call returned one and the screen stored it.
        assertFalse(session.smsSpecificId.isEmpty());
        // The number is masked down to its last two digits: 09012345678 has eleven digits, so nine
        // asterisks and then 78.
        assertEquals("*********78 宛にSMSで認証コードを送信しました。", text(smsScreen, R.id.titleText));

        String passcode = (String) TestSupport.server("passcodeFor", "09012345678");
        submitCode(smsScreen, passcode);
        TestSupport.awaitStarted(InputMemberInfoActivity.class);
        // The accepted code is kept in the session as an int.
        assertEquals(Integer.parseInt(passcode), session.authNumber);
    }

    @Test
    public void wrongOrExpiredPasscodeShowsItsMessage() {
        Activity smsScreen = openSmsScreen("08011112222");
        int passcode = Integer.parseInt((String) TestSupport.server("passcodeFor", "08011112222"));
        // Picks a six-digit code different from the issued one: 123456 becomes 123457, and 999999
        // wraps to 100000 so the length stays six.
        submitCode(smsScreen, String.valueOf(passcode == 999999 ? 100000 : passcode + 1));
        // The mismatch message appears only after the collate reply, so it is polled.
        TestSupport.await(() -> !text(smsScreen, R.id.noticeText).isEmpty());
        assertEquals(smsScreen.getString(R.string.error_collate_mismatch), text(smsScreen, R.id.noticeText));

        // Expiring the SMS makes even the correct code fail, with the error_collate_204 message.
        TestSupport.server("expireSms", "08011112222");
        submitCode(smsScreen, String.valueOf(passcode));
        TestSupport.await(() -> text(smsScreen, R.id.noticeText).equals(smsScreen.getString(R.string.error_collate_204)));
        // Non-digit input is rejected on the screen itself, so its message is checked without
        // waiting.
        submitCode(smsScreen, "abc");
        assertEquals(smsScreen.getString(R.string.Common_Dialog_Message_Collate_EmptyAuthenticationNumberError), text(smsScreen, R.id.noticeText));
    }

    @Test
    public void badlyFormedNumberShowsItsErrorAndSendsNothing() {
        // Ten digits fails the number pattern check before any request.
        submitPhone("0901234567");
        assertEquals(phoneScreen.getString(R.string.phone_pattern), text(phoneScreen, R.id.txt_phone_number_error));
        // Idles before resubmitting so the click guard does not swallow the next press.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Empty input gets the minimum length error rather than the pattern error.
        submitPhone("");
        assertEquals(phoneScreen.getString(R.string.phone_min_length), text(phoneScreen, R.id.txt_phone_number_error));
        // a request would have raised the loading overlay (window not touchable)
        assertEquals(0, phoneScreen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // No passcode exists for the badly formed number, so no SMS was requested.
        assertNull(TestSupport.server("passcodeFor", "0901234567"));
    }

    @Test
    public void unknownOrRegisteredNumberShowsTheJudgeError() {
        submitPhone("07055556666");
        // The judge error comes from the server, so the error text is polled until filled.
        TestSupport.await(() -> !text(phoneScreen, R.id.txt_phone_number_error).isEmpty());
        assertEquals("この電話番号のご契約者様はすでに会員登録済みです。", text(phoneScreen, R.id.txt_phone_number_error));
        // After the judge error the next button stays disabled, no SMS is issued and no number is
        // kept in the session.
        assertFalse(phoneScreen.findViewById(R.id.btn_next).isEnabled());
        assertNull(TestSupport.server("passcodeFor", "07055556666"));
        assertEquals("", UserSession.getInstance().phoneNumber);
    }
}
