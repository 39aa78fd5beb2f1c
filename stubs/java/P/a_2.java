// Stand-in for a renamed Timber-like log call (not served): compile-only.
package P;

public class a_2 {
    public static void f(Object... args) {
    }
}
