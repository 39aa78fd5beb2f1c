package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.WindowManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import crypto.CryptoUtils;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    @Test
    public void encryptedTextDecryptsWithItsOwnKeyOnly() {
        String secret = AppUtils.encryptString("お部屋Passw0rd1", "appPassWord_key");
        assertNotEquals("", secret);
        assertFalse(secret.contains("Passw0rd1"));
        assertEquals("お部屋Passw0rd1", CryptoUtils.decrypt(secret, "appPassWord_key"));
        assertEquals("", CryptoUtils.decrypt(secret, "appMemberCd_key"));
    }

    @Test
    public void loadingOverlayBlocksTouchesUntilShortlyAfterItCloses() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int notTouchable = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        AppUtils.showSplashDialog();
        assertTrue(AppUtils.loadingDialog.isShowing());
        assertTrue((activity.getWindow().getAttributes().flags & notTouchable) != 0);

        AppUtils.dismissLoadingDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(null, AppUtils.loadingDialog);
        assertEquals(0, activity.getWindow().getAttributes().flags & notTouchable);
    }
}
