// Stand-in for play-services-measurement's flag set N3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class N3_2 implements K3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
    public static final Flag c = new Flag(Boolean.FALSE);
}
