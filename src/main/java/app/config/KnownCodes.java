/*
 * Holds a fixed list of twelve integer codes, boxed as Integer.
 */
package app.config;

public abstract class KnownCodes {
    public static final Integer[] codes = {
            101, 102, 103, 104, 105, 106, 107, 201, 202, 204, 206, 999
    };
}
