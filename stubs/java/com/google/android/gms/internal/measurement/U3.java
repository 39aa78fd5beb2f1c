// Stand-in for play-services-measurement's flag set U3 (not served): compile-only.
package com.google.android.gms.internal.measurement;

/**
 * Flags are fixed false here, not library-configured.
 */
public final class U3 implements V3 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
    public static final Flag c = new Flag(Boolean.FALSE);
    public static final Flag d = new Flag(Boolean.FALSE);
    public static final Flag e = new Flag(Boolean.FALSE);
    public static final Flag f = new Flag(Boolean.FALSE);
    public static final Flag g = new Flag(Boolean.FALSE);
}
