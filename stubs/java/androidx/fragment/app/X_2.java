// Stand-in for fragment's package-private class X_2 (not served): compile-only.
package androidx.fragment.app;

public class X_2 {
    public void a() {
    }
}
