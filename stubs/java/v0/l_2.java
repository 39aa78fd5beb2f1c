// Stand-in for a renamed library constant holder (not served): compile-only.
package v0;

public class l_2 {
    public static final Object n = new Object();
}
