// Stand-in for appcompat's MenuPopup (not served): compile-only.
package app.touch;

public interface j_2 extends p_2 {
}
