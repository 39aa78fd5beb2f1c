// Stand-in for Guava's RegularImmutableList (not served): compile-only.
package internal.immutable;

import java.util.ListIterator;

public class ImmutableArrayList {
    public static ImmutableArrayList fromArray(int size, Object[] elements) {
        return null;
    }

    public ListIterator listIterator(int index) {
        return null;
    }
}
