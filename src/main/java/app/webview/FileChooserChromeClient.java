/*
 * Answers a page's file input with an image chooser. onShowFileChooser stores the WebView's
 * callback and asks for camera permission, then storage permission, through the fragment's
 * launcher, recording the pending request in pendingPermissionRequest. When both permissions are
 * already granted it goes straight on to launchFileChooser. That method opens a system chooser
 * with a content pick, plus a camera capture when both permissions are held and a capture file
 * could be made. The result comes back to WebViewFragment.onActivityResult under request code 1,
 * which reads filePathCallback and cameraImagePath from this object.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import jp.co.dalriren.OheyaPlusApp.OheyaPlusApplication;

import androidx.core.content.ContextCompat;

import app.dispatch.TrackerEvent;
import strings.StringHelper;

public final class FileChooserChromeClient extends WebChromeClient {

    public final WebViewFragment fragment;

    /**
     * Held from onShowFileChooser until WebViewFragment.onActivityResult answers and clears it; a
     * non-null value means a chooser request is still open.
     */
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * file: URI of the latest capture file, used as the result when the camera returns no data.
     */
    public String cameraImagePath;

    public FileChooserChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Names the file JPEG_ plus a yyyyMMdd_HHmmss stamp plus an underscore, and createTempFile
     * adds unique characters before .jpg, so two calls in the same second still get distinct files
     * in the app's external pictures directory.
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = StringHelper.concat("JPEG_", timeStamp, "_");
        File storageDir = OheyaPlusApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                new File(storageDir, "")     /* directory */
        );

        return image;
    }


    /**
     * Android 13 and later use READ_MEDIA_IMAGES, earlier versions WRITE_EXTERNAL_STORAGE. A
     * missing permission is requested with pendingPermissionRequest set to 2 first so the result
     * can be matched; a granted one (check result 0) goes straight to the chooser.
     */
    public final void requestStoragePermission() {
        String storagePermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
            "android.permission.READ_MEDIA_IMAGES" :
            "android.permission.WRITE_EXTERNAL_STORAGE";

        if (ContextCompat.checkSelfPermission(fragment.requireContext(), storagePermission) != 0) {
            fragment.pendingPermissionRequest = 2;
            fragment.permissionLauncher.launch(storagePermission);
        } else {
            launchFileChooser();
        }
    }

    public final void launchFileChooser() {
        Intent actionPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String storagePermission = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) ?
            "android.permission.READ_MEDIA_IMAGES" :
            "android.permission.WRITE_EXTERNAL_STORAGE";

        int perm0 = ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA");
        int perm1 = ContextCompat.checkSelfPermission(fragment.requireContext(), storagePermission);

        // The camera option needs both the camera permission and the storage permission; missing
        // either one drops it and leaves only the content pick.
        if ((perm0 == 0) && (perm1 == 0)) {
            if (actionPhoto.resolveActivity(fragment.requireContext().getPackageManager()) == null) {
                TrackerEvent.broadcastDebug();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    actionPhoto.putExtra("PhotoPath", cameraImagePath);
                } catch (IOException e) {
                    TrackerEvent.broadcastDebug();
                }
                // A capture file exists, so the camera is told to write there through a content
                // URI, while cameraImagePath keeps a file: URI of the same file for the result.
                if (photoFile != null) {
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    // FileProvider needs an authority that matches a provider declared for this
                    // package, here the package name plus .fileprovider.
                    Uri uri = FileProvider.getUriForFile(OheyaPlusApplication.instance,
                            OheyaPlusApplication.instance.getPackageName() + ".fileprovider", photoFile);
                    // output is the MediaStore.EXTRA_OUTPUT key; with it set, the camera writes
                    // the full image to the file.
                    actionPhoto.putExtra("output", uri);
                } else {
                    // Without a capture file there is nowhere to write, so the camera option is
                    // dropped.
                    actionPhoto = null;
                }
            }
        } else {
            actionPhoto = null;
        }
        Intent actionGetContent = new Intent(Intent.ACTION_GET_CONTENT);
        actionGetContent.addCategory(Intent.CATEGORY_OPENABLE);
        actionGetContent.setType("image/*");
        // Initial intents are listed next to the apps that can serve the GET_CONTENT intent; an
        // empty array gives a chooser with only the content pick.
        Intent[] intentArray = (actionPhoto != null) ? new Intent[] { actionPhoto } : new Intent[] {};
        Intent actionIntent = new Intent(Intent.ACTION_CHOOSER)
            .putExtra(Intent.EXTRA_INTENT, actionGetContent)
            .putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Request code 1 is the one onActivityResult matches.
        fragment.startActivityForResult(actionIntent, 1);
    }

        @Override public final boolean onShowFileChooser(
                        WebView webView,
                        ValueCallback<Uri[]> filePathCallback,
                        WebChromeClient.FileChooserParams fileChooserParams) {
                // An earlier request that is still open is answered with null first, so it is
                // closed before being replaced.
                if (this.filePathCallback != null) {
                      this.filePathCallback.onReceiveValue(null);
                }
                this.filePathCallback = filePathCallback;

                String cameraPermission = "android.permission.CAMERA";
                int pm = ContextCompat.checkSelfPermission(fragment.requireContext(), cameraPermission);
                // Camera permission is asked first, with pendingPermissionRequest set to 1; only
                // when it is already granted does this go straight on to the storage check.
                if (pm != 0) {
                    fragment.pendingPermissionRequest = 1;
                    fragment.permissionLauncher.launch(cameraPermission);
                } else {
                    requestStoragePermission();
                }

                // true tells the WebView that this client will deliver the result through
                // filePathCallback.
                return true;
    }
}
