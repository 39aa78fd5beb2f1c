// Stand-in for play-services-measurement's flag interface b4 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface b4 {
}
