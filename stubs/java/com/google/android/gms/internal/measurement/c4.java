// Stand-in for play-services-measurement's flag interface c4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface c4 {
}
