// Stand-in for a Firebase SDK's Dagger graph Preconditions (not served): compile-only.
package app.common;

public class NotNullGuard {
    public static void check(Object value) {
    }
}
