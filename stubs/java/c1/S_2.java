// Stand-in for Play Core asset-packs' session-lock callable (not served): compile-only.
package c1;

public interface S_2 {
    Object c();
}
