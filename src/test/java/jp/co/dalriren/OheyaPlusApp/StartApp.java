/*
 * The loop builds each started activity up to resumed and restarts a 3-second quiet timer. Three
 * quiet seconds with no new start end the loop. The last activity built is reported, its visible
 * texts are printed by a depth-first walk of the decor view, and the view is drawn into a bitmap.
 */
package jp.co.dalriren.OheyaPlusApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import com.google.firebase.provider.FirebaseInitProvider;

import device.AndroidKeyStoreStandIn;

/**
 * The start example (README), run by name and not part of the test run: launches the manifest's
 * launcher activity against the API stand-in server that is already running, starts each activity
 * the app asks for (the system's part) until the replies are in, then prints the resumed activity
 * and the texts on its screen and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Done before the first activity is built, just as TestSupport.start does.
        AndroidKeyStoreStandIn.install();
        // A device starts this manifest provider before the app's code runs; Robolectric does not,
        // so it is set up here.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        // resolveActivity finds the launcher entry in the manifest; setting its class name makes
        // the intent explicit, so the loop can load that class.
        next.setClassName(pkg, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
        Activity current = null;
        // Holds the time of the last activity start; the loop ends once 3000 ms pass with none.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            // An intent with no component names no class here, so it cannot be built and is only
            // printed.
            if (next != null && next.getComponent() == null) {
                System.out.println("Not an activity of the app: " + next);
            } else if (next != null) {
                // Loads the class by name and narrows it to Activity; a class that is not an
                // activity throws ClassCastException.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // The intent is passed so the activity sees its extras; setup runs create, start
                // and resume.
                current = Robolectric.buildActivity(type, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
            // Runs the work posted to the main thread; the sleep then gives other threads time to
            // post their replies.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            // Null when nothing new started, which lets the quiet timer keep running.
            next = app.getNextStartedActivity();
        }
        System.out.println("Resumed activity: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        printTexts(root);
        // createBitmap rejects a width or height of zero, so each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews print nothing, so blank lines stay out of the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
