// Stand-in for fragment's package-private class D_2 (a = its fragment) (not served): compile-only.
package androidx.fragment.app;

public class D_2 {
    public D_2 a;

    public boolean o() {
        return false;
    }
}
