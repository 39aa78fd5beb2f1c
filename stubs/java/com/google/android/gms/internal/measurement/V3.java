// Stand-in for play-services-measurement's flag interface V3 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface V3 {
}
