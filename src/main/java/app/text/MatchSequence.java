package app.text;

import java.util.Iterator;

import functions.MatcherFactory;
import sequence.ElementSequence;

/**
 * Lazy sequence of matches over the text, starting at start; each iteration builds a fresh
 * iterator, so it can be iterated more than once.
 */
public final class MatchSequence implements ElementSequence {

    public final CharSequence text;

    public final int start;

    /**
     * Bound on the number of matches produced, read by the iterator.
     */
    public final int limit;

    public final MatcherFactory matcherFactory;

    public MatchSequence(String text, int start, int limit, MatchFinder matchFinder) {
        this.text = text;
        this.start = start;
        this.limit = limit;
        this.matcherFactory = matchFinder;
    }

    @Override // sequence.ElementSequence
    public final Iterator iterator() {
        return new MatchIterator(this);
    }
}
