package strings;

/**
 * 文字列連結のユーティリティ
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * builder に2つの文字列を追加して文字列化する
     */
    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
