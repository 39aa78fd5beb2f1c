// Stand-in for play-services-measurement's flag interface W3 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface W3 {
}
