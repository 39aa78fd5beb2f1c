// Stand-in for play-services-measurement's flag set H3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class H3_2 implements E3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
