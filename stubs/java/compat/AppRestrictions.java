// Stand-in for core 1.7's PackageManagerCompat.getUnusedAppRestrictionsStatus (the served core 1.6.0 lacks it): the SDK 31+ part, the only one its caller reaches.
package compat;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class AppRestrictions {
    /**
     * Status codes as in core: 0 ERROR, 1 FEATURE_NOT_AVAILABLE, 2 DISABLED, 4 API_30, 5 API_31.
     * Only SDK 31 and newer are handled: the one caller (SmsAuthenticationHolder's hibernation
     * check) runs on nothing older, and the app targets SDK 34, so no branch is kept for an SDK
     * or a targetSdk below 30.
     */
    public static Future<Integer> getUnusedAppRestrictionsStatus(Context context) {
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        int status;
        if (context.getPackageManager().isAutoRevokeWhitelisted()) {
            status = 2;
        } else {
            status = Build.VERSION.SDK_INT >= 31 && targetSdk >= 31 ? 5 : 4;
        }
        return CompletableFuture.completedFuture(status);
    }
}
