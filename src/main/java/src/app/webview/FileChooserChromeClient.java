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

import common.Callbacks;
import compat.FileRoots;
import compat.Permissions;
import text.StringHelper;

public final class FileChooserChromeClient extends WebChromeClient {

    public final WebViewFragment fragment;

    public ValueCallback<Uri[]> filePathCallback;

    public String cameraImagePath;

    public FileChooserChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Makes a unique JPEG temp file, named like JPEG_20240101_120000_ plus a random part, in the
     * app pictures directory.
     */
    public static File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = StringHelper.concat3("JPEG_", timeStamp, "_");
        File storageDir = OheyaPlusApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                new File(storageDir, "")     /* directory */
        );

        return image;
    }


    public final void requestStoragePermission() {
        // From API 33 the media image permission replaces the old storage write permission.
        String storagePermission = (Build.VERSION.SDK_INT >= 33) ?
            "android.permission.READ_MEDIA_IMAGES" :
            "android.permission.WRITE_EXTERNAL_STORAGE";

        // A nonzero check means not granted; the launcher result continues the flow with pending
        // request 2.
        if (Permissions.check(fragment.h(), storagePermission) != 0) {
            fragment.pendingPermissionRequest = 2;
            fragment.permissionLauncher.a(storagePermission);
        } else {
            launchFileChooser();
        }
    }

    public final void launchFileChooser() {
        Intent actionPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String storagePermission = (Build.VERSION.SDK_INT >= 33) ?
            "android.permission.READ_MEDIA_IMAGES" :
            "android.permission.WRITE_EXTERNAL_STORAGE";

        int perm0 = Permissions.check(fragment.h(), "android.permission.CAMERA");
        int perm1 = Permissions.check(fragment.h(), storagePermission);

        // The camera option is offered only with both permissions and a camera app; otherwise only
        // the gallery picker remains.
        if ((perm0 == 0) && (perm1 == 0)) {
            if (actionPhoto.resolveActivity(fragment.h().getPackageManager()) == null) {
                Callbacks.log();
            } else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                    // Puts the previous path, since cameraImagePath is updated only below.
                    actionPhoto.putExtra("PhotoPath", cameraImagePath);
                } catch (IOException e) {
                    Callbacks.log();
                }
                if (photoFile != null) {
                    // Stored with the file: prefix so the result handler can return it when no
                    // data URI comes back.
                    cameraImagePath = "file:" + photoFile.getAbsolutePath();
                    FileRoots fileRoots = FileProvider.c(0, OheyaPlusApplication.instance,
                            OheyaPlusApplication.instance.getPackageName() + ".fileprovider");
                    String canonicalPath;
                    try {
                        canonicalPath = photoFile.getCanonicalPath();
                    } catch (IOException e) {
                        throw new IllegalArgumentException("Failed to resolve canonical path for " + photoFile);
                    }
                    // 写真ファイルを含む最も深いルートを探し、content URI を組み立てる
                    Map.Entry root = null;
                    // Picks the longest matching root, so a nested root wins over its parent.
                    for (Map.Entry candidate : (Set<Map.Entry>) fileRoots.roots.entrySet()) {
                        String path = ((File) candidate.getValue()).getPath();
                        if (FileRoots.isWithin(canonicalPath, path)
                                && (root == null || path.length() > ((File) root.getValue()).getPath().length())) {
                            root = candidate;
                        }
                    }
                    if (root == null) {
                        throw new IllegalArgumentException(StringHelper.concat2("Failed to find configured root that contains ",
                                canonicalPath));
                    }
                    String rootPath = ((File) root.getValue()).getPath();
                    // Strips the root prefix and its separator; for root /a and file /a/b/c.jpg
                    // the relative path is b/c.jpg.
                    String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                            : canonicalPath.substring(rootPath.length() + 1);
                    // Slashes are kept in the relative path so the content URI keeps its directory
                    // parts.
                    String encodedPath = Uri.encode((String) root.getKey()) + "/" + Uri.encode(relativePath, "/");
                    Uri uri = new Uri.Builder().scheme("content").authority(fileRoots.authority).encodedPath(encodedPath).build();
                    actionPhoto.putExtra("output", uri);
                } else {
                    actionPhoto = null;
                }
            }
        } else {
            actionPhoto = null;
        }
        Intent actionGetContent = new Intent(Intent.ACTION_GET_CONTENT);
        actionGetContent.addCategory(Intent.CATEGORY_OPENABLE);
        actionGetContent.setType("image/*");
        Intent[] intentArray = (actionPhoto != null) ? new Intent[] { actionPhoto } : new Intent[] {};
        Intent actionIntent = new Intent(Intent.ACTION_CHOOSER)
            .putExtra(Intent.EXTRA_INTENT, actionGetContent)
            .putExtra(Intent.EXTRA_TITLE, "Image Chooser")
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        // Result arrives in the fragment with request code 1.
        fragment.M(actionIntent, 1);
    }

        @Override public final boolean onShowFileChooser(
                        WebView webView,
                        ValueCallback<Uri[]> filePathCallback,
                        WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier pending callback is answered with null first, because the WebView
                // expects each callback to be completed.
                if (this.filePathCallback != null) {
                      this.filePathCallback.onReceiveValue(null);
                }
                this.filePathCallback = filePathCallback;

                String cameraPermission = "android.permission.CAMERA";
                int pm = Permissions.check(fragment.h(), cameraPermission);
                // Camera permission is asked first; after it, the storage check follows, and then
                // the chooser opens.
                if (pm != 0) {
                    fragment.pendingPermissionRequest = 1;
                    fragment.permissionLauncher.a(cameraPermission);
                } else {
                    requestStoragePermission();
                }

                // True tells the WebView the chooser is handled and the callback will be called.
                return true;
    }
}
