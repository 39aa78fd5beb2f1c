// Stand-in for play-services-measurement's flag interface s3_2 (not served): compile-only.
package com.google.android.gms.internal.measurement;

public interface s3_2 {
}
