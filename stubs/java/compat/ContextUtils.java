// Stand-in for firebase-common's direct-boot storage context helper (not served): compile-only.
package compat;

import android.content.Context;

public class ContextUtils {
    public static Context getStorageContext(Context context) {
        return context;
    }
}
