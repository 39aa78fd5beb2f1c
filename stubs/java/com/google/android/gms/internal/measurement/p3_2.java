// Stand-in for play-services-measurement's flag set p3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class p3_2 implements m3_2 {
    public static final Flag c = new Flag(Boolean.FALSE);
}
