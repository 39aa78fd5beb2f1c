// Stand-in for play-services-measurement's flag holder z3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class z3_2 {
    public static final AtomicReference l = new AtomicReference(new B3_2());
}
