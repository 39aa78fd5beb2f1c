// Stand-in for Play Core asset-packs' session (not served): compile-only.
package c1;

public class P_2 {
    public O_2 c;
    public int b;
}
