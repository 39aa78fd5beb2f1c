// Stand-in for play-services-measurement's flag holder o3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class o3_2 {
    public static final AtomicReference l = new AtomicReference(new q3_2());
}
