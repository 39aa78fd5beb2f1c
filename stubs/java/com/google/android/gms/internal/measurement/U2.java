// Stand-in for play-services-measurement's flag interface U2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface U2 {
}
