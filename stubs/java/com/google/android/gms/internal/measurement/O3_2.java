// Stand-in for play-services-measurement's flag set O3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class O3_2 implements P3_2 {
    public static final Flag b = new Flag(0.0d);
}
