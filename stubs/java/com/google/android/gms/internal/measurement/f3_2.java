// Stand-in for play-services-measurement's flag interface f3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface f3_2 {
}
