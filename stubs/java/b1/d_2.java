// Stand-in for a renamed library int mapper (not served): compile-only.
package b1;

public interface d_2 {
    int d(int i);
}
