// Stand-in for appcompat's package-private DropDownListView (not served): compile-only.
package h;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public class P_2 extends ListView {
    public P_2(Context context) {
        super(context);
    }

    public boolean b(MotionEvent event, int activePointerId) {
        return false;
    }
}
