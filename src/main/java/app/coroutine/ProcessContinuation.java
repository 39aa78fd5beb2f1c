/*
 * Continuation for SuspendOperations.process that keeps a ProcessStep slot, the last result and a
 * step label. Resuming stores the result, marks the label and re-enters process with two nulls and
 * itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import step.ProcessStep;

public final class ProcessContinuation extends ContinuationImpl {
    public ProcessStep session;

    public Object result;
    public int label;

    public ProcessContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return SuspendOperations.process(null, null, this);
    }
}
