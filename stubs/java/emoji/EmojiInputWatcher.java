// Stand-in for emoji2's EmojiTextWatcher internals (not served): compile-only.
package emoji;

import android.widget.EditText;

public class EmojiInputWatcher {
    public boolean enabled;
    public EmojiInitCallback initCallback;
    public EditText editText;

    public static void processOnEnable(EditText editText, int loadState) {
    }
}
