// Stand-in for play-services-measurement's flag interface Z2_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface Z2_2 {
}
