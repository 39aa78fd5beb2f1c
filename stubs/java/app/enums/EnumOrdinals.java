// Stand-in for R8's enum ordinal switch map (not served): compile-only.
package app.enums;

public class EnumOrdinals {
    public static int ordinal(int value) {
        return 0;
    }
}
