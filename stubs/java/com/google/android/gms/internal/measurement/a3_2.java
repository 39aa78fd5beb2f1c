// Stand-in for play-services-measurement's flag interface a3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface a3_2 {
}
