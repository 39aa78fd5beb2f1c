// Stand-in for play-services-measurement's flag set l4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class l4 implements i4 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
