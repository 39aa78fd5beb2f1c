// Stand-in for play-services-measurement's flag set Z3 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class Z3 implements W3 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
}
