/*
 * Robolectric tests for the member information form that follows the SMS step, through the confirm
 * screen, registration and the completion screen. setUp performs the SMS send and collate against
 * the app's API directly and stores the id, passcode and phone number in UserSession, since the
 * form screen reads them from there. It then builds InputMemberInfoActivity, waits for the
 * presenter to load its two targets and keeps the fragment's FormViews. submit fills every field
 * validly and presses the submit button after its click guard has passed; follow builds whichever
 * activity the previous screen launched. The tests cover success, local validation errors, an
 * address rejected by the server and a registration refused at the last step.
 */
package jp.co.dalriren.OheyaPlusApp.view.inputmemberinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import apiclient.ApiClientFactory;
import app.member.input.FormViews;
import app.member.input.InputMemberInfoFragment;
import app.session.SessionManager;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.common.api.apiInterface.ApiInterface;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberComplete.InputMemberCompleteActivity;
import jp.co.dalriren.OheyaPlusApp.view.InputMemberConfirm.InputMemberConfirmActivity;
import jp.co.dalriren.OheyaPlusApp.view.globaltab.GlobalTabActivity;
import session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class InputMemberInfoActivityTest {

    /**
     * The form screen under test, rebuilt in setUp for each test.
     */
    private InputMemberInfoActivity activity;
    /**
     * Views of the form fragment, taken only after the targets have loaded so the radio labels are
     * already set.
     */
    private FormViews form;

    /** The SMS step done through the app's API: send, collate with the issued passcode, keep both in the session. */
    @Before
    public void setUp() throws Exception {
        TestSupport.start();
        ApiInterface api = ApiClientFactory.getInstance().getService();
        // The send response body is parsed as JSON for its sms_specific_id, which both the collate
        // call and the session need.
        String id = JsonParser.parseString(api.send("09012345678").execute().body().string())
                .getAsJsonObject().get("sms_specific_id").getAsString();
        // TestSupport reports the issued passcode as a string, while collate and the session take
        // it as an int.
        int passcode = Integer.parseInt((String) TestSupport.server("passcodeFor", "09012345678"));
        // Asserting here makes a failed collate stop setUp, instead of leaving the session with an
        // unverified id that would fail later on the form.
        assertTrue(api.collate(id, passcode).execute().isSuccessful());
        UserSession session = UserSession.getInstance();
        session.smsSpecificId = id;
        session.authNumber = passcode;
        session.phoneNumber = "09012345678";

        activity = Robolectric.buildActivity(InputMemberInfoActivity.class).setup().get();
        InputMemberInfoFragment fragment = (InputMemberInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The targets load asynchronously; without this wait the label check below and the radio
        // clicks in the tests would race the load.
        TestSupport.await(() -> fragment.presenter.targets.size() == 2);
        form = fragment.views;
        assertEquals("佐藤 恵子", form.secondRadio.getText().toString());
    }

    /** Fills every field validly (spinners at their first real choice), agrees and submits. */
    private void submit(String mail, String password) {
        form.emailField.setText(mail);
        form.emailConfirmField.setText(mail);
        form.passwordField.setText(password);
        form.passwordConfirmField.setText(password);
        // Position 1 is used for every spinner because an untouched spinner, as the validation
        // test shows, counts as no choice and yields the required error.
        form.firstSpinner.setSelection(1);
        form.kanaField.setText("さとう");
        form.secondSpinner.setSelection(1);
        form.interestCheck2.setChecked(true);
        form.thirdSpinner.setSelection(1);
        // performClick toggles the box the way a tap would, which enables the submit button.
        form.agreeCheck.performClick();
        // Advances the main looper past the 500 ms click guard so the submit click is not ignored.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        form.submitButton.performClick();
    }

    private static <T extends Activity> T follow(Class<T> next) {
        // Building from the launched intent passes along the extras the previous screen put in it.
        return Robolectric.buildActivity(next, TestSupport.awaitStarted(next)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void validFormIsConfirmedRegisteredAndSignedIn() {
        assertTrue(form.emailField.isShown());
        // Selects the second target, whose label the confirm screen must show.
        form.secondRadio.performClick();
        submit("keiko@example.jp", "Keiko1234");
        InputMemberConfirmActivity confirm = follow(InputMemberConfirmActivity.class);
        assertEquals("佐藤 恵子", text(confirm, R.id.txt_confirm_target));
        assertEquals("keiko@example.jp", text(confirm, R.id.txt_confirm_mail));
        assertEquals("さとう", text(confirm, R.id.txt_confirm_kana));

        confirm.findViewById(R.id.btn_regist).performClick();
        InputMemberCompleteActivity complete = follow(InputMemberCompleteActivity.class);
        // After registering, the app signs the new member in: the session member code becomes the
        // registered mail address and the server reports that account as logged in.
        TestSupport.await(() -> "keiko@example.jp".equals(SessionManager.getInstance().memberCd)
                && (Boolean) TestSupport.server("isLoggedIn", "keiko@example.jp"));
        // canLogin with the chosen password proves the stored credentials, not only the current
        // session.
        assertTrue((Boolean) TestSupport.server("canLogin", "keiko@example.jp", "Keiko1234"));
        // The mail address held in UserSession is cleared once registration completes.
        assertEquals("", UserSession.getInstance().mailAddress);

        // Idles past the click guard again before pressing the completion screen's button.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        complete.findViewById(R.id.button).performClick();
        TestSupport.awaitStarted(GlobalTabActivity.class);
    }

    @Test
    public void invalidFormShowsFieldErrorsAndSendsNothing() {
        form.emailField.setText("not-an-address");
        form.passwordField.setText("short");
        form.kanaField.setText("カタカナ");
        form.agreeCheck.performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the contract request's overlay is gone
        form.submitButton.performClick();
        // Each invalid field shows its own message from string resources: mail format, password
        // format and kana.
        assertEquals(activity.getString(R.string.error_mail_format), form.emailErrorText.getText().toString());
        assertEquals(activity.getString(R.string.error_password_format), form.passwordErrorText.getText().toString());
        assertEquals(activity.getString(R.string.error_kana), form.kanaErrorText.getText().toString());
        // The spinners and the interest boxes were left untouched, so each of their error texts
        // shows the required message.
        for (TextView required : new TextView[]{form.firstSpinnerErrorText, form.secondSpinnerErrorText, form.interestErrorText, form.thirdSpinnerErrorText}) {
            assertEquals(View.VISIBLE, required.getVisibility());
            assertEquals(activity.getString(R.string.error_required), required.getText().toString());
        }
        // the passwords and the agreement are cleared, which disables submit again
        assertEquals("", form.passwordField.getText().toString());
        assertFalse(form.submitButton.isEnabled());
        // A zero FLAG_NOT_TOUCHABLE bit means no loading overlay was raised, so no request was
        // started.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // No dialog appears for local validation errors; they show only beside their fields.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void addressOfAtSignsAloneShowsTheFormatError() {
        // The value contains at signs but nothing around them, so it fails the format check before
        // any request.
        submit("@@", "Keiko1234");
        assertEquals(activity.getString(R.string.error_mail_format), form.emailErrorText.getText().toString());
    }

    @Test
    public void addressInUseShowsItsError() {
        submit("taro@example.jp", "Taro12345");
        // The in-use error comes back from the server after the submit, so its visibility is
        // polled.
        TestSupport.await(() -> form.emailErrorText.getVisibility() == View.VISIBLE);
        assertEquals("このメールアドレスは既に登録されています。", form.emailErrorText.getText().toString());
    }

    @Test
    public void registrationRefusedWithConfirmCodeShowsTheConfirmDialog() {
        submit("keiko@example.jp", "Keiko1234");
        InputMemberConfirmActivity confirm = follow(InputMemberConfirmActivity.class);
        UserSession.getInstance().mailAddress = "hanako@example.jp"; // taken between the check and the registration (202)
        confirm.findViewById(R.id.btn_regist).performClick();
        // The refusal arrives asynchronously and is shown as an alert dialog, so the test waits
        // for one.
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title identifies the registration-confirm dialog rather than a generic error.
        assertEquals(confirm.getString(R.string.Common_Dialog_Title_RegistConfirm), String.valueOf(Shadows.shadowOf(dialog).getTitle()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the work posted by the button click run before the finishing state is read.
        ShadowLooper.idleMainLooper();
        // Confirming the dialog finishes the confirm screen.
        assertTrue(confirm.isFinishing());
    }
}
