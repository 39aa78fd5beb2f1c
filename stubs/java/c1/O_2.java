// Stand-in for Play Core asset-packs' session state (not served): compile-only.
package c1;

public class O_2 {
    public int d;
    public String a;
    public long b;
}
