// Stand-in for core 1.7's PackageManagerCompat.getUnusedAppRestrictionsStatus (the served core 1.6.0 lacks it): the API 30+ part.
package compat;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class AppRestrictions {
    /**
     * Status codes as in core: 0 ERROR, 1 FEATURE_NOT_AVAILABLE, 2 DISABLED, 4 API_30, 5 API_31.
     * Below API 30 core asks a permission-revocation verifier; that path is not copied and reports
     * FEATURE_NOT_AVAILABLE.
     */
    public static Future<Integer> getUnusedAppRestrictionsStatus(Context context) {
        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        int status;
        if (Build.VERSION.SDK_INT < 30) {
            status = 1;
        } else if (targetSdk < 30) {
            status = 0;
        } else if (context.getPackageManager().isAutoRevokeWhitelisted()) {
            status = 2;
        } else {
            status = Build.VERSION.SDK_INT >= 31 && targetSdk >= 31 ? 5 : 4;
        }
        return CompletableFuture.completedFuture(status);
    }
}
