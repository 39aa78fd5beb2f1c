/*
 * An immutable one-element set whose element must be non-null, because contains, hashCode and
 * toString all call methods on it directly.
 */
package internal.immutable;

import java.util.Iterator;

public final class SingletonSet extends BaseImmutableSet {

    public final transient Object element;

    public SingletonSet(Object element) {
        this.element = element;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // The caller must pass an array with at least one slot.
        dst[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object target) {
        return this.element.equals(target);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String elementToString = this.element.toString();
        // The builder capacity is the element's text length plus two, one for each bracket.
        int len = String.valueOf(elementToString).length();
        return (new StringBuilder(len + 2)).append('[').append(elementToString).append(']').toString();
    }

}
