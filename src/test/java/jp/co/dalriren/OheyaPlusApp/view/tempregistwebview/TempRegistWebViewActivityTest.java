/*
 * Presses the temporary-registration button on the phone-number screen under Robolectric. It
 * checks that this starts TempRegistWebViewActivity with request code 1, and that the activity's
 * WebViewFragment loads the temp_regist_url string. Each test then ends the web screen one of two
 * ways and hands its result code back to the phone screen by hand. A login URL gives RESULT_OK,
 * and the phone screen then finishes. The close button gives RESULT_CANCELED, and the phone screen
 * stays open.
 */
package jp.co.dalriren.OheyaPlusApp.view.tempregistwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.webview.CustomWebViewClientTest;
import app.webview.WebViewFragment;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.registphonenumber.RegistPhoneNumberActivity;

@RunWith(RobolectricTestRunner.class)
public class TempRegistWebViewActivityTest {

    private RegistPhoneNumberActivity phone;
    private ShadowActivity.IntentForResult started;
    private TempRegistWebViewActivity web;
    private WebViewFragment page;

    /** The phone screen's temporary-registration action opens the page for result 1. */
    @Before
    public void openTemporaryRegistration() {
        TestSupport.start();
        phone = Robolectric.buildActivity(RegistPhoneNumberActivity.class).setup().get();
        phone.findViewById(R.id.btn_temp_regist).performClick();
        // Reading the next started activity takes it off Robolectric's record, so it is read once
        // here and kept in started for the tests to answer.
        started = shadowOf(phone).getNextStartedActivityForResult();
        assertEquals(TempRegistWebViewActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        // Building from the captured intent gives the web screen exactly the extras the phone
        // screen sent.
        web = Robolectric.buildActivity(TempRegistWebViewActivity.class, started.intent).setup().get();
        page = (WebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(web.getString(R.string.temp_regist_url), shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void finishedRegistrationReturnsOkAndClosesThePhoneScreen() {
        // the page ends the temporary registration by going to the app's login page
        assertTrue(page.webClient.shouldOverrideUrlLoading(page.webView, CustomWebViewClientTest.request("https://app.example/login")));
        // A true return means the WebView is not left to load the login URL; the activity finishes
        // instead.
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());

        // Robolectric does not pass the result between activities by itself, so the result is
        // delivered here with no data intent. Only the code can decide whether the phone screen
        // closes.
        shadowOf(phone).receiveResult(started.intent, shadowOf(web).getResultCode(), null);
        assertTrue(phone.isFinishing());
    }

    @Test
    public void closeButtonReturnsCanceledAndThePhoneScreenStays() {
        web.findViewById(R.id.btn_close_web).performClick();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());

        shadowOf(phone).receiveResult(started.intent, shadowOf(web).getResultCode(), null);
        // A canceled result must leave the phone screen open so the user can still enter a phone
        // number.
        assertFalse(phone.isFinishing());
    }
}
