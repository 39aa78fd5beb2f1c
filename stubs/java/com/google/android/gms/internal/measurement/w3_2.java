// Stand-in for play-services-measurement's flag set w3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class w3_2 implements x3_2 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
