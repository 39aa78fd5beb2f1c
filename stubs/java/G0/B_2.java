// Stand-in for Play Core asset-packs' null-check helper (not served): compile-only.
package G0;

public class B_2 {
    public static void h(Object value) {
    }
}
