// Stand-in for Guava's ImmutableSet (not served): compile-only.
package internal.immutable;

import java.util.AbstractSet;

public abstract class BaseImmutableSet extends AbstractSet {
    public ImmutableArrayList cachedList;

    public abstract int copyIntoArray(Object[] dst);

    public Object[] internalArray() {
        return null;
    }

    public int numElements() {
        return 0;
    }

    public int arrayOffset() {
        return 0;
    }
}
