/*
 * Tests the web page's file-chooser handling under Robolectric. Each test opens a page and calls
 * the chrome client's onShowFileChooser with a callback that appends every answer to one list. The
 * test then plays the system's part: it grants or refuses permissions and delivers the chooser's
 * activity result. The chooser must wrap a gallery intent for images, and it may put a camera
 * capture intent in front whose output Uri comes from the app's FileProvider. Answers pile up in
 * order, so index 0 is the first chooser's answer and index 1 the second's.
 */
package app.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import jp.co.dalriren.OheyaPlusApp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class FileChooserChromeClientTest {

    /**
     * Rebuilt in setUp for each test, so no chooser state carries over between tests.
     */
    private WebViewFragment page;
    /**
     * Every value the page's callback receives, in order; a null entry stands for a cancelled
     * chooser.
     */
    private final List<Uri[]> answers = new ArrayList<>();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Clears the app singletons and reseeds the server before the page is built, so no earlier
        // test's state leaks in.
        TestSupport.start();
        // FileProvider keeps each authority's roots for the process; every test here has its own files folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it before the static map is read and cleared;
        // otherwise a root cached for an earlier test's folder would be handed back.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // a camera app on the device
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering this resolve info makes the image capture intent resolvable, which the
        // client needs before it offers a camera option.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Opens the page whose chrome client and web view the helpers below drive.
        page = CustomWebViewClientTest.openPage("https://app.example/contact");
    }

    /** The page's file input asks for a picture; returns the chooser the app started. */
    private ShadowActivity.IntentForResult showChooser() {
        // The method reference turns the list's add into the callback, so each onReceiveValue call
        // records its Uri array.
        ValueCallback<Uri[]> callback = answers::add;
        // The file-chooser params are null here; true means the client took the request and will
        // answer through the callback.
        assertTrue(page.chromeClient.onShowFileChooser(page.webView, callback, null));
        // This finds the chooser at once only when both permissions were granted beforehand;
        // otherwise a permission request comes first, as the third test shows.
        ShadowActivity.IntentForResult chooser = shadowOf(page.requireActivity()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent gallery = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", gallery.getType());
        return chooser;
    }

    /**
     * Granting on the application shadow lets the permission checks pass at once, so no request
     * dialog is raised.
     */
    private void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void pickedImageOrTakenPhotoIsHandedToThePage() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowActivity.IntentForResult chooser = showChooser();
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // receiveResult routes through the activity back to the fragment; the data Uri of the
        // result comes back as a one-element array.
        shadowOf(page.requireActivity()).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));

        // the camera option writes into the app's pictures through its FileProvider
        chooser = showChooser();
        // Initial intents are the choices shown ahead of the wrapped one; with the camera granted,
        // the first of them is the capture intent.
        Parcelable[] offered = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        Uri output = ((Intent) offered[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("jp.co.dalriren.OheyaPlusApp.fileprovider", output.getAuthority());
        // A camera result carries no data intent, so the client must fall back to the path it
        // prepared before launching, cameraImagePath.
        shadowOf(page.requireActivity()).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(Uri.parse(page.chromeClient.cameraImagePath), answers.get(1)[0]);
        assertTrue(answers.get(1)[0].getPath().endsWith(".jpg"));
    }

    @Test
    public void cancelledChooserHandsBackNull() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowActivity.IntentForResult chooser = showChooser();
        // A cancelled result with no data must produce exactly one callback, and its value must be
        // null rather than an empty array.
        shadowOf(page.requireActivity()).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void asksCameraThenImagesAndRefusedOffersTheGalleryOnly() {
        ValueCallback<Uri[]> callback = answers::add;
        // Nothing is granted here, so the call asks for permissions before it starts any chooser.
        page.chromeClient.onShowFileChooser(page.webView, callback, null);
        ShadowActivity activity = shadowOf(page.requireActivity());
        ShadowActivity.PermissionsRequest asked = activity.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // Refusing the camera does not end the flow; the client goes on to ask for the image
        // permission.
        page.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        asked = activity.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, asked.requestedPermissions);
        page.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        // After both refusals the chooser still starts, but it offers no camera intent.
        ShadowActivity.IntentForResult chooser = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(0, chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }
}
