// Stand-in for play-services-measurement's flag set R2_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

/**
 * Each flag here holds a fixed empty string or 0L in this stub, whereas the library's flags return
 * values read from its runtime configuration.
 */
public final class R2_2 implements N2 {
    public static final Flag A = new Flag("");
    public static final Flag B = new Flag("");
    public static final Flag C = new Flag("");
    public static final Flag D = new Flag("");
    public static final Flag E = new Flag(0L);
    public static final Flag G = new Flag(0L);
    public static final Flag J = new Flag(0L);
    public static final Flag K = new Flag(0L);
    public static final Flag M = new Flag(0L);
    public static final Flag N = new Flag(0L);
    public static final Flag O = new Flag(0L);
    public static final Flag P = new Flag(0L);
    public static final Flag S = new Flag(0L);
    public static final Flag T = new Flag(0L);
    public static final Flag U = new Flag(0L);
    public static final Flag W = new Flag(0L);
    public static final Flag X = new Flag("");
    public static final Flag c = new Flag(0L);
    public static final Flag e = new Flag("");
    public static final Flag f = new Flag("");
    public static final Flag g = new Flag(0L);
    public static final Flag h = new Flag(0L);
    public static final Flag i = new Flag("");
    public static final Flag k = new Flag(0L);
    public static final Flag n = new Flag(0L);
    public static final Flag o = new Flag(0L);
    public static final Flag q = new Flag(0L);
    public static final Flag s = new Flag(0L);
    public static final Flag u = new Flag("");
    public static final Flag x = new Flag(0L);
    public static final Flag y = new Flag("");
}
