// Stand-in for play-services-measurement's flag holder j4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class j4 {
    public static final AtomicReference l = new AtomicReference(new l4());
}
