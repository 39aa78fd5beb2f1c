/*
 * Robolectric tests for the main tab screen, reached through a real login on the login screen.
 * Each test calls loginToMainScreen, which submits credentials, takes the intent the login screen
 * launched and builds GlobalTabActivity from it, then waits until its web view exists. Pages are
 * checked through the shadow web view's last loaded URL, so lastUrl is the shared probe for what
 * the screen asked to show. The tests cover the start page, session cookie hand-over, menu
 * buttons, the unread badge, the portal login redirect that logs the app out, and the info panel.
 */
package jp.co.dalriren.OheyaPlusApp.view.globaltab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiclient.ApiClientFactory;
import app.session.SessionManager;
import app.webview.CustomWebViewClientTest;
import app.webview.WebViewFragment;
import global.AppGlobal;
import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import tab.TabFragment;

@RunWith(RobolectricTestRunner.class)
public class GlobalTabActivityTest {

    @Before
    public void setUp() {
        // Runs before every test so each starts from the state TestSupport prepares; the static
        // helpers below assume it has run.
        TestSupport.start();
    }

    /** Logs in on the login screen and opens the main screen the login starts. */
    public static GlobalTabActivity loginToMainScreen() {
        TestSupport.submitLogin("oheya001", "Passw0rd1");
        // awaitStarted returns the intent the login screen fired, so the activity is built with
        // the same extras a real launch would carry.
        Intent next = TestSupport.awaitStarted(GlobalTabActivity.class);
        GlobalTabActivity tab = Robolectric.buildActivity(GlobalTabActivity.class, next).setup().get();
        // The web view is created after setup returns, so reading lastUrl before this wait would
        // dereference a null webView.
        TestSupport.await(() -> tab.tabFragment.webViewFragment.webView != null);
        return tab;
    }

    public static String lastUrl(TabFragment tab) {
        // Robolectric's shadow records each URL handed to the web view without fetching it, so
        // this is the most recently requested URL, not a rendered page.
        return shadowOf(tab.webViewFragment.webView).getLastLoadedUrl();
    }

    @Test
    public void mainScreenShowsStartPageMenuAndUnreadCount() {
        GlobalTabActivity activity = loginToMainScreen();
        TabFragment tab = activity.tabFragment;
        assertEquals("https://app.example/mypage/index", lastUrl(tab));
        // the API session goes over to the portal host
        String session = ApiClientFactory.getInstance().client.cookies.get(0).value();
        assertEquals("SESSIONID=" + session, CookieManager.getInstance().getCookie("portal.example"));
        ViewGroup menu = activity.findViewById(R.id.menu_container);
        String[] names = {"ご契約内容", "修理・点検のご依頼", "お知らせ一覧", "よくあるご質問"};
        // Checking the count first makes a missing or extra button fail here instead of surfacing
        // as a confusing text mismatch inside the loop.
        assertEquals(names.length, menu.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((Button) menu.getChildAt(i)).getText().toString());
        }
        // Index 1 is the second label, the repair request entry; clicking it loads that page in
        // the same web view.
        menu.getChildAt(1).performClick();
        assertEquals("https://member-portal.example/repair/index", lastUrl(tab));
        TextView badge = activity.findViewById(R.id.txt_unread_badge);
        // The unread count arrives after the screen is shown, so the badge is polled until visible
        // before its text is read.
        TestSupport.await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void portalLoginPageWithoutSavedLoginLogsOutToLoginScreen() {
        GlobalTabActivity activity = loginToMainScreen();
        // Confirms the server-side login exists before the redirect, so the later check proves the
        // logout really ended it.
        assertTrue((Boolean) TestSupport.server("isLoggedIn", "oheya001"));
        WebViewFragment web = activity.tabFragment.webViewFragment;
        // the portal redirects to its login page inside the web view
        assertTrue(web.webClient.shouldOverrideUrlLoading(web.webView, CustomWebViewClientTest.request("https://portal.example/login?ret=%2Fmypage")));
        // Because the URL was overridden, the web view does not show the portal login page; the
        // app opens its own login screen instead.
        TestSupport.awaitStarted(LoginActivity.class);
        TestSupport.await(() -> !(Boolean) TestSupport.server("isLoggedIn", "oheya001"));
        assertEquals("", SessionManager.getInstance().memberCd);
        // pushScheme keeps the intercepted URL, and the next login uses it as the first page of
        // the main screen.
        assertEquals("https://portal.example/login?ret=%2Fmypage", AppGlobal.getInstance().pushScheme);
        // signing in again opens the main screen on that page instead of logging out once more
        GlobalTabActivity again = loginToMainScreen();
        assertEquals("https://portal.example/login?ret=%2Fmypage", lastUrl(again.tabFragment));
        assertTrue((Boolean) TestSupport.server("isLoggedIn", "oheya001"));
    }

    @Test
    public void infoPanelOpensOnAppSettingPageAndCloses() {
        GlobalTabActivity activity = loginToMainScreen();
        View info = activity.findViewById(R.id.info_container);
        assertEquals(View.GONE, info.getVisibility());
        // The app-setting URL is caught by the fragment and opens the panel at once, so no wait is
        // needed before the visibility check.
        activity.tabFragment.webViewFragment.loadUrl("https://rental-portal.example/app_setting");
        assertEquals(View.VISIBLE, info.getVisibility());
        // Opening the panel fills in the app version and the license text header.
        assertEquals("1.10", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.txt_license)).getText().toString().startsWith("お部屋＋ オープンソースライセンス\n"));
        // the app-setting page itself is not loaded
        assertEquals("https://app.example/mypage/index", lastUrl(activity.tabFragment));
        activity.findViewById(R.id.btn_app_settings).performClick();
        // getNextStartedActivity pops the intent the shadow application recorded; no settings
        // screen actually runs.
        Intent settings = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The data is a package: URI naming this app, which targets the app's own system settings
        // page.
        assertEquals("package:jp.co.dalriren.OheyaPlusApp", settings.getDataString());
        activity.findViewById(R.id.btn_close_info).performClick();
        // The close button hides the panel again.
        assertEquals(View.GONE, info.getVisibility());
    }
}
