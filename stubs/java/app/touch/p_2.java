// Stand-in for appcompat's ShowableListMenu (not served): compile-only.
package app.touch;

public interface p_2 {
    Object l();

    boolean j();

    void dismiss();
}
