// Stand-in for play-services-measurement's flag interface n4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface n4 {
}
