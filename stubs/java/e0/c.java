// Stand-in for a renamed library value supplier (not served): compile-only.
package e0;

public interface c {
    Object get();
}
