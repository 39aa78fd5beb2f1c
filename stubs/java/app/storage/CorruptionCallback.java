// Stand-in for datastore-core's CorruptionHandler (not served): compile-only.
package app.storage;

import androidx.datastore.core.CorruptionException;

public interface CorruptionCallback {
    Object handleCorruption(CorruptionException e);
}
