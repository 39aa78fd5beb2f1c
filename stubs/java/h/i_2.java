// Stand-in for appcompat's ActionMenuView overflow button (not served): compile-only.
package h;

import android.content.Context;
import android.view.View;

public class i_2 extends View {
    public j_2 n;

    public i_2(Context context) {
        super(context);
    }
}
