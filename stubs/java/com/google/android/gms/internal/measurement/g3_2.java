// Stand-in for play-services-measurement's flag interface g3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface g3_2 {
}
