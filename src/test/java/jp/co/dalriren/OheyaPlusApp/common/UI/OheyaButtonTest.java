/*
 * Checks the button's guard against repeated taps. registrationStarts drains the started-activity
 * queue, so each call counts only new starts. Two quick taps start the phone registration screen
 * once. After the main looper's clock moves on 500 ms, a further tap is accepted again and starts
 * one more.
 */
package jp.co.dalriren.OheyaPlusApp.common.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import jp.co.dalriren.OheyaPlusApp.R;
import jp.co.dalriren.OheyaPlusApp.TestSupport;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;
import jp.co.dalriren.OheyaPlusApp.view.registphonenumber.RegistPhoneNumberActivity;

@RunWith(RobolectricTestRunner.class)
public class OheyaButtonTest {

    @Before
    public void setUp() {
        TestSupport.start();
    }

    /** Drains the started activities and counts those of the phone registration screen. */
    private static int registrationStarts() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        int count = 0;
        // getNextStartedActivity removes each intent it returns, so the loop empties the queue.
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(RegistPhoneNumberActivity.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void secondTapWhileProcessingIsIgnored() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OheyaButton register = activity.findViewById(R.id.btn_register_emailaddress_for_pushnotice);
        // Drains the starts made while the login screen was built, so they are not counted.
        registrationStarts();

        register.performClick();
        // This tap comes while the first is still being handled and must be dropped.
        register.performClick();
        assertEquals(1, registrationStarts());

        // Moving the main looper's clock on 500 ms runs the delayed tasks, after which the button
        // takes taps again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        register.performClick();
        assertEquals(1, registrationStarts());
    }
}
