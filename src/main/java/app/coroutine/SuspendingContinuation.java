/*
 * Continuation that re-enters a SuspendingNode's resume method. Across suspensions it carries the
 * last result, a step label and slots for a reader, an atomic state node, a next function and a
 * first value.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import process.ProcessState;

public final class SuspendingContinuation extends ContinuationImpl {
    public final SuspendingNode target;

    public SuspendingNode delegate;
    public Object result;
    public int label;
    public ProcessState reader;
    public AtomicStateNode state;
    public SuspendFunction next;
    public Object first;

    public SuspendingContinuation(SuspendingNode target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        target.resume(null, this);
        // Unlike the sibling continuations, it drops resume's return value and always reports
        // COROUTINE_SUSPENDED, which tells the caller the coroutine has not finished yet.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
