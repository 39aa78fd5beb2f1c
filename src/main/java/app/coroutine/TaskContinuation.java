/*
 * Continuation owned by a G1_2 instance that keeps a SuspendFunction slot and a second G1_2 slot.
 * Resuming stores the result, sets the label's sign bit and passes itself to the owner's d method,
 * returning that call's result.
 */
package app.coroutine;

import com.google.android.gms.internal.measurement.G1_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TaskContinuation extends ContinuationImpl {
    public final G1_2 owner;

    public SuspendFunction next;
    public G1_2 target;
    public Object result;
    public int label;

    public TaskContinuation(G1_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return owner.d(null, this);
    }
}
