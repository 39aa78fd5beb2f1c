// Stand-in for play-services-measurement's flag set f4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class f4 implements c4 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
}
