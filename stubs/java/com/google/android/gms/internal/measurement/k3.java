// Stand-in for play-services-measurement's flag set k3 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class k3 implements l3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
}
