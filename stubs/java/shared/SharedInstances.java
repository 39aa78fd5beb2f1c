// Stand-in for firebase-common's shared default instance (not served): compile-only.
package shared;

public class SharedInstances {
    public static final Object DEFAULT = new Object();
}
