// Stand-in for play-services-measurement's flag set a4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class a4 implements b4 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
}
