// Stand-in for play-services-measurement's flag holder X3 (not served): compile-only.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class X3 {
    public static final AtomicReference l = new AtomicReference(new Z3());
}
