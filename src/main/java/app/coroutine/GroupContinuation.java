/*
 * Continuation that re-enters GroupNode.resume, keeping the last result, a step label and a
 * GroupNode slot across suspensions.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupContinuation extends ContinuationImpl {
    public final GroupNode target;

    public Object result;
    public int label;
    public GroupNode delegate;

    public GroupContinuation(GroupNode target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting only the sign bit leaves the step count in the lower bits intact.
        label |= 0x80000000;
        return target.resume(null, this);
    }
}
