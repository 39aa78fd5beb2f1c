// Stand-in for a renamed library executor factory (not served): compile-only.
package d1;

public interface f_2 {
    Object c();
}
