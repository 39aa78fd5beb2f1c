// Stand-in for Guava's Iterators.singletonIterator (not served): yields the one element once.
package internal.immutable;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class SingletonIterator implements Iterator {
    private final Object element;
    private boolean done;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public Object next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return element;
    }
}
