// Stand-in for play-services-measurement's flag set T3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class T3_2 implements Q3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
