// Stand-in for play-services-measurement's flag set d3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class d3_2 implements a3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
