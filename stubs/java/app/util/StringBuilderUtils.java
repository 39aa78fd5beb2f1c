// Stand-in for an R8-unboxed enum's ordinal() (the Matomo SDK's Dispatcher network mode; not served).
package app.util;

public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /** The unboxed enum value v (1-based) has ordinal v - 1. */
    public static int ordinal(int v) {
        return v - 1;
    }
}
