// Stand-in for emoji2's EmojiKeyListener (not served): compile-only.
package emoji;

import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;

public class WrappedKeyListener implements KeyListener {
    /**
     * Ignores listener, returning 0 or false; emoji2's EmojiKeyListener delegates every call to
     * it.
     */
    public WrappedKeyListener(KeyListener listener) {
    }

    @Override
    public int getInputType() {
        return 0;
    }

    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return false;
    }

    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }
}
