package jp.co.dalriren.OheyaPlusApp;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import device.AndroidKeyStoreStandIn;
import jp.co.dalriren.OheyaPlusApp.view.login.LoginActivity;

/**
 * The host's part for the tests: the API stand-in server (one per JVM, loaded outside Robolectric's
 * class loader), the device key store, and waiting for replies that arrive on OkHttp's threads.
 */
public final class TestSupport {

    private static Object server;

    private TestSupport() {
    }

    /** Starts the stand-in server once, with its seed data reloaded, and installs the key store. */
    public static void start() {
        AndroidKeyStoreStandIn.install();
        // the device starts the manifest's Firebase provider before the app; Robolectric does not
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        try {
            if (server == null) {
                Class<?> c = ClassLoader.getSystemClassLoader().loadClass("stubserver.ApiServer");
                server = c.getMethod("startOnce", int.class).invoke(null, 8080);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server("reset");
        // the app's singletons outlive Robolectric's fresh application for each test
        for (String name : new String[]{"apiclient.ApiClientFactory", "global.AppGlobal", "session.UserSession",
                "app.session.SessionManager", "app.cache.PasswordStore"}) {
            try {
                Field field = Class.forName(name).getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // screen statics left by an earlier test point at its torn-down activities and looper
        jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication.appContext = null;
        app.support.AppUtils.loadingDialog = null;
        app.support.AppUtils.currentActivity = null;
    }

    /** Calls a public method of the server by name (String, boolean and int arguments). */
    public static Object server(String name, Object... args) {
        for (Method m : server.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(server, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** Idles the main looper until the condition holds (replies come in on other threads); 15 s at most. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Opens the login screen and taps login with the member code and password ("save login" unticked). */
    public static LoginActivity submitLogin(String memberCd, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.edittext_member_cd)).setText(memberCd);
        ((TextView) login.findViewById(R.id.edittext_password)).setText(password);
        login.findViewById(R.id.btn_next_to_menu_list).performClick();
        return login;
    }

    /** Waits until any context of the app starts an activity of the given class, and returns that intent. */
    public static Intent awaitStarted(Class<? extends Activity> target) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
