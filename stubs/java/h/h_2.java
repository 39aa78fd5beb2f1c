// Stand-in for appcompat's ActionMenuPresenter popup callback (a = its presenter) (not served): compile-only.
package h;

import app.touch.b;
import app.touch.l_2;

public class h_2 implements b {
    public h_2 a;
    public l_2 C;
}
