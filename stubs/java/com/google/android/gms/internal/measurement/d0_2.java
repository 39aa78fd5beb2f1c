// Stand-in for play-services-measurement's event-listener wrapper d0_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public class d0_2 {
    public d0_2(Object listener) {
    }
}
