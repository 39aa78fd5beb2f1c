// Stand-in for appcompat's CascadingMenuPopup internals (not served): compile-only.
package menu;

import android.os.Handler;

import java.util.ArrayList;

public class MenuHost {
    public Handler handler;
    public ArrayList items;
}
