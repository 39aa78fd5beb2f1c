package util;

/**
 * 文字列の判定ユーティリティ
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * null または長さ0なら true
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * null、長さ0、または空白文字のみなら true
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * null 安全な等価判定
     */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * hashCode を攪拌した値（Guava Hashing.smear と同じ）
     */
    public static int smearedHash(Object o) {
        int hashCode = o == null ? 0 : o.hashCode();
        return (int) (0x1b873593L * Integer.rotateLeft((int) (hashCode * -862048943L), 15));
    }
}
