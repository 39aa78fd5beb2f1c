// Stand-in for emoji2's EmojiCompat private init state (not served): compile-only.
package emoji;

import java.util.Collection;
import java.util.concurrent.locks.ReadWriteLock;

public class EmojiCompatState {
    public ReadWriteLock mInitLock;
    public Collection mInitCallbacks;

    public static EmojiCompatState get() {
        return null;
    }
}
