// Stand-in for play-services-measurement's flag set m4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class m4 implements n4 {
    public static final Flag a = new Flag(Boolean.FALSE);
}
