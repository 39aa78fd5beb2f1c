// Stand-in for play-services-measurement's registration task j0_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public class j0_2 {
    public j0_2(Object client, Object listener, int kind) {
    }
}
