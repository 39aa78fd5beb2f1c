/*
 * Continuation for SuspendOperations.run that keeps ProcessStep and RunNode slots, the last result
 * and a step label. Resuming stores the result, marks the label and re-enters run with null and
 * itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import step.ProcessStep;

public final class RunContinuation extends ContinuationImpl {
    public ProcessStep session;

    public Object result;
    public int label;
    public RunNode delegate;

    public RunContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return SuspendOperations.run(null, this);
    }
}
