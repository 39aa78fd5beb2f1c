// Stand-in for R8's ordinal() of an unboxed enum (not served): the unboxed value v (1-based) has ordinal v - 1.
package app.enums;

public class EnumOrdinals {
    public static int ordinal(int value) {
        return value - 1;
    }
}
