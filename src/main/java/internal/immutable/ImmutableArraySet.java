/*
 * An immutable set that keeps its elements in insertion order in one array and uses a second
 * open-addressing table only for membership tests. Iteration and copying read the element array,
 * while contains probes the hash table. The hash code is computed by the caller and passed in
 * rather than derived here. The list view used for iteration is built on first use and stored in
 * the inherited cachedList field.
 */
package internal.immutable;

import util.StringUtils;

import java.util.Iterator;

public final class ImmutableArraySet extends BaseImmutableSet {

    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    /**
     * The shared empty set has a zero-length hash table, so contains returns false at once without
     * probing or masking.
     */
    public static final ImmutableArraySet EMPTY = new ImmutableArraySet(0, 0, 0, EMPTY_ELEMENTS, EMPTY_ELEMENTS);
    /**
     * Only the first elementCount entries of elements are live; copyIntoArray and the list view
     * never read past this count.
     */
    public final transient int elementCount;
    public final transient Object[] elements;
    public final transient Object[] hashTable;
    public final transient int hashCode0;
    /**
     * The probe index is reduced with this mask, so it must stay below hashTable.length, and the
     * table needs at least one null slot or a lookup for an absent element never stops.
     */
    public final transient int hashMask;

    public ImmutableArraySet(int hashCode, int hashMask, int elementCount, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hashCode0 = hashCode;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.elementCount = elementCount;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        int copyCount = this.elementCount;
        System.arraycopy(this.elements, 0, dst, 0, copyCount);
        return copyCount;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final boolean contains(Object target) {
        boolean result = false;
        // A null target or an empty table gives false, so the probe loop never runs on a
        // zero-length table.
        if (target != null && this.hashTable.length != 0) {
            int hash = StringUtils.smearedHash(target);

            // Linear probing until an empty slot or a match is found.
            while(true) {
                // Masking also makes the scan wrap around: with hashMask 7, a start hash of 9
                // lands on slot 1, and stepping past slot 7 gives 8, which masks back to 0.
                hash &= this.hashMask;
                Object item = this.hashTable[hash];
                if (item == null) {
                    break;
                }

                if (item.equals(target)) {
                    result = true;
                    break;
                }

                ++hash;
            }
        }

        return result;
    }

    @Override
    public final int numElements() {
        return this.elementCount;
    }

    @Override
    public final int arrayOffset() {
        return 0;
    }

    @Override
    public final int hashCode() {
        return this.hashCode0;
    }

    @Override
    public final Iterator iterator() {
        // On the first call the list view is built from the element array and kept, so later
        // iterators reuse the same list.
        ImmutableArrayList list = this.cachedList;
        if (list == null) {
            list = this.createAsList();
            this.cachedList = list;
        }

        return list.listIterator(0);
    }

    public final ImmutableArrayList createAsList() {
        return ImmutableArrayList.fromArray(this.elementCount, this.elements);
    }

    @Override
    public final int size() {
        return this.elementCount;
    }

}
