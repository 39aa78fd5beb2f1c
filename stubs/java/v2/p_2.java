// Stand-in for a renamed library map factory (not served): compile-only.
package v2;

public interface p_2 {
    Object l();
}
