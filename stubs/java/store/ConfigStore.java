// Stand-in for datastore-core's SingleProcessDataStore internals (not served): compile-only.
package store;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class ConfigStore {
    public static final Object LOCK = new Object();
    public static final Set openPaths = new HashSet();
    public Events events;

    public File getFile() {
        // Always null in this stub, whereas the datastore-core store produces its real file
        // lazily.
        return null;
    }

    public static class Events {
        public void publish(Object event) {
        }
    }
}
