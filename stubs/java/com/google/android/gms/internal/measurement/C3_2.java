// Stand-in for play-services-measurement's flag set C3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class C3_2 implements D3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
