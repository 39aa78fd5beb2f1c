// Stand-in for Play Core asset-packs' sync failure callback (not served): compile-only.
package c1;

public interface p_2 {
    void c(Exception e);
}
