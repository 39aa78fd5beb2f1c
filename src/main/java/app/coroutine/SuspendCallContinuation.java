/*
 * Continuation bound to a ModelHolder that also keeps a NodeHandle slot. Resuming stores the
 * result, sets the label's sign bit and calls the holder's run with null and itself, returning
 * whatever run returns.
 */
package app.coroutine;

import data.ModelHolder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import node.NodeHandle;

public final class SuspendCallContinuation extends ContinuationImpl {
    public final ModelHolder callback;

    public Object result;
    public int label;
    public NodeHandle delegate;

    public SuspendCallContinuation(ModelHolder callback, Continuation completion) {
        super(completion);
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return callback.run(null, this);
    }
}
