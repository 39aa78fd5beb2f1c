// Stand-in for Guava's Iterators.singletonIterator (not served): compile-only.
package internal.immutable;

import java.util.Iterator;

public class SingletonIterator implements Iterator {
    public SingletonIterator(Object element) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
