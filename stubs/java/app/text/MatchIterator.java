// Stand-in for kotlin-stdlib's private DelimitedRangesSequence iterator (not served): compile-only.
package app.text;

import java.util.Iterator;

public class MatchIterator implements Iterator {
    public MatchIterator(MatchSequence sequence) {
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
