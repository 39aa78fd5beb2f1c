// Stand-in for play-services-measurement's flag holder V2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class V2 {
    public static final AtomicReference l = new AtomicReference(new X2_2());
}
