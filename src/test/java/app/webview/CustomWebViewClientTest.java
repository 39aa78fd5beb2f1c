package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.simplewebview.SimpleWebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewClientTest {

    private WebViewFragment page;

    /** A main-frame request for the URL, as the WebView hands it to its client. */
    public static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** A web page of the app open in the simple web view. */
    static WebViewFragment openPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebViewActivity.class).putExtra("PUT_EXTRA_URL", url);
        SimpleWebViewActivity activity = Robolectric.buildActivity(SimpleWebViewActivity.class, intent).setup().get();
        return (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Before
    public void setUp() {
        TestSupport.start();
        page = openPage("https://app.example/news");
        assertEquals("https://app.example/news", shadowOf(page.webView).getLastLoadedUrl());
    }

    private Intent follow(String url) {
        assertTrue(url, page.webClient.shouldOverrideUrlLoading(page.webView, request(url)));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void outsideTelAndMailLinksGoToTheirAppsAndAppPagesStay() {
        Intent browser = follow("https://www.example.com/info");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/info", browser.getDataString());
        Intent dial = follow("tel:0312345678");
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0312345678", dial.getDataString());
        Intent mail = follow("mailto:info@example.com");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:info@example.com", mail.getDataString());

        assertFalse(page.webClient.shouldOverrideUrlLoading(page.webView, request("https://member-portal.example/mypage")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loadErrorShowsOneDialogWhoseButtonReloads() {
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // map tiles failing show nothing
        page.webClient.onReceivedError(page.webView, request("https://maps.googleapis.com/maps/api/js"), error);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        page.webClient.onReceivedError(page.webView, request("https://app.example/news"), error);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.web_error_message), shadowOf(dialog).getMessage().toString());
        page.webClient.onReceivedError(page.webView, request("https://app.example/news.css"), error);
        assertEquals(dialog, ShadowAlertDialog.getLatestAlertDialog());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
        // after the reload a new failure may show the dialog again
        page.webClient.onReceivedError(page.webView, request("https://app.example/news"), error);
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
