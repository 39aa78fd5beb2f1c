/*
 * Robolectric test for SimpleWebViewActivity as opened from the login screen's forgot-password
 * button. It builds the activity from the launched intent, checks the URL given to the web view
 * fragment and that JavaScript is on, then drives the web client's page callbacks by hand, since
 * the shadow web view never loads pages itself. The loading overlay and the not-touchable window
 * flag must be up before onPageFinished and gone shortly after it; the close button then finishes
 * the activity.
 */
package jp.co.dalriren.OheyaPlusApp.view.simplewebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.webview.WebViewFragment;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SimpleWebViewActivityTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    @Test
    public void forgotPasswordOpensItsPageAndCloseFinishes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_forget_password).performClick();
        Intent intent = TestSupport.awaitStarted(SimpleWebViewActivity.class);

        SimpleWebViewActivity web = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        WebViewFragment page = (WebViewFragment) web.getSupportFragmentManager().findFragmentById(R.id.container);
        // The page URL comes from the intent extra set by the login screen.
        assertEquals("https://rental-portal.example/oblivion_password/entry", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // the loading overlay blocks touches until the page has loaded
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // onPageStarted is called before onPageFinished, the order a real load reports them in.
        page.webClient.onPageStarted(page.webView, url, null);
        page.webClient.onPageFinished(page.webView, url);
        // Idles 300 ms of main looper time so a delayed overlay dismissal posted by onPageFinished
        // gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        web.findViewById(R.id.btn_close_web).performClick();
        // The close button finishes the activity rather than navigating back in the web view.
        assertTrue(web.isFinishing());
    }
}
