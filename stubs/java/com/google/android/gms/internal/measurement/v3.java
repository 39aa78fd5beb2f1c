// Stand-in for play-services-measurement's flag set v3 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class v3 implements s3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
