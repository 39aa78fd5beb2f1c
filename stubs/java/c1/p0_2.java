// Stand-in for Play Core asset-packs' logger (e = the shared instance) (not served): compile-only.
package c1;

public class p0_2 {
    public static p0_2 e;

    public void g(String message, Object... args) {
    }
}
