// Stand-in for fragment's package-private class v_2 (p = its fragment manager) (not served): compile-only.
package androidx.fragment.app;

public class v_2 {
    public v_2 p;

    public void J() {
    }
}
