/*
 * Stores a result code and payload and, when run, delivers them to the owner's callback as a
 * ResultCallback, so the delivery can be scheduled like any Runnable.
 */
package app.task;

import app.user.CallbackHolder;

import java.io.Serializable;

public final class CallbackTask implements Runnable {

    public final CallbackHolder owner;
    public final int code;
    public final Object payload;

    /**
     * The payload must be Serializable on entry but is stored and passed on as Object.
     */
    public CallbackTask(CallbackHolder owner, int code, Serializable payload) {
        this.owner = owner;
        this.code = code;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public void run() {
        ((ResultCallback) this.owner.callback).onResult(this.code, this.payload);
    }
}
