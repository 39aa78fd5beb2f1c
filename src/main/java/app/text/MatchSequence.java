/*
 * Wraps a text, a start index, a limit and a two-argument function as a Kotlin Sequence. Iteration
 * is handed to a MatchIterator built from this instance, and iterator creates a new one on each
 * call.
 */
package app.text;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class MatchSequence implements Sequence {

    public final CharSequence text;

    public final int start;

    public final int limit;

    public final Function2 matcherFactory;

    public MatchSequence(String text, int start, int limit, Function2 matchFinder) {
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
