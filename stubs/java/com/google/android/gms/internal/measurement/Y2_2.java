// Stand-in for play-services-measurement's flag set Y2_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class Y2_2 implements Z2_2 {
    public static final Flag b = new Flag(Boolean.FALSE);
    public static final Flag c = new Flag(Boolean.FALSE);
}
