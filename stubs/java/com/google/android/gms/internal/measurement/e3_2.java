// Stand-in for play-services-measurement's flag set e3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class e3_2 implements f3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
