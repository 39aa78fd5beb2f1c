// Stand-in for the R8-outlined message builders of play-services-basement's SafeParcelReader (not served): compile-only.
package messages;

public final class MessageBuilder {
    public static String rangeMessage(String prefix, int start, int end, String middle) {
        return prefix + start + middle + end;
    }

    public static String sizeMessage(int size, String prefix) {
        return prefix + size;
    }
}
