// Stand-in for a renamed Timber-like log tree (a = the tree) (not served): compile-only.
package T3;

public class a_2 {
    public static final Object a = new Object();
}
