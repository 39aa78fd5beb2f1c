// Stand-in for appcompat's MenuPopupHelper (not served): compile-only.
package app.touch;

public interface l_2 {
    j_2 a();
}
