/*
 * Continuation bound to an IndexedNode. It keeps the last result, a step label, an IndexedNode
 * slot and a first value. Resuming stores the result, sets the label's sign bit and re-enters the
 * node's resume with null and itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IndexedContinuation extends ContinuationImpl {
    public final IndexedNode target;

    public Object result;
    public int label;
    public IndexedNode delegate;
    public Object first;

    public IndexedContinuation(IndexedNode target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return target.resume(null, this);
    }
}
