package app.ipc;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent mutable flag value for the running platform, or 0
 * where the platform does not support it.
 */
public abstract class PendingIntentFlags {

    /** Build-time resolved PendingIntent flag bitmask. */
    public static final int pendingIntentFlags;
    static {
        int f = 0;
        // Level 31 and above always gets the flag. On level 30 it is set only for a single-letter
        // codename from S to Z. Everything else keeps 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CharSequence codename = Build.VERSION.CODENAME;
                if (codename.length() == 1 &&
                        codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z') {
                    f = PendingIntent.FLAG_MUTABLE;
                }
            }
        } else {
            f = PendingIntent.FLAG_MUTABLE;
        }
        pendingIntentFlags = f;
    }
}
