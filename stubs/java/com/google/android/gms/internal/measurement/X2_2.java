// Stand-in for play-services-measurement's flag set X2_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class X2_2 implements U2 {
    public static final Flag a = new Flag(0L);
}
