// Stand-in for play-services-measurement's flag value type shared by the flag stand-ins (not served): compile-only.
package com.google.android.gms.internal.measurement;

public final class Flag {
    public final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
