/*
 * Creates a StringBuilder whose starting contents are the given string.
 */
package app.builder;

/**
 * StringBuilder の生成
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static StringBuilder fromString(String s) {
        return new StringBuilder(s);
    }
}
