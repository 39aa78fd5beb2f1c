// Stand-in for play-services-measurement's flag holder b3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class b3_2 {
    public static final AtomicReference l = new AtomicReference(new d3_2());
}
