// Stand-in for emoji2's EmojiTextWatcher internals (not served): compile-only.
package emoji;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public class EmojiInputWatcher {
    public boolean enabled;
    public EmojiCompat.InitCallback initCallback;
    public EditText editText;

    public static void processOnEnable(EditText editText, int loadState) {
    }
}
