// Stand-in for play-services-measurement's flag set B3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class B3_2 implements y3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
    public static final Flag c = new Flag(Boolean.FALSE);
    public static final Flag d = new Flag(Boolean.FALSE);
}
