// Stand-in for play-services-measurement's flag interface N2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface N2 {
}
