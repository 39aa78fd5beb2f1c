// Stand-in for play-services-measurement's flag interface Q3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface Q3_2 {
}
