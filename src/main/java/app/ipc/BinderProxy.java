package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class for proxy-style {@link IInterface} wrappers around a
 * caller-provided {@link IBinder}.
 *
 * <p>Subclasses expose strongly-typed methods and delegate to
 * {@link #transactWithReply} / {@link #transactVoid(Parcel, int)} /
 * {@link #transactOneway} to perform the actual
 * {@link IBinder#transact(int, Parcel, Parcel, int)} calls with the
 * conventional Binder parcel discipline (write
 * {@code interfaceDescriptor}, fill payload, transact, read reply).
 *
 * <p>The {@code kind} value tells the proxy variants apart; every
 * variant returns the same {@code binder} from {@link #asBinder()}.
 */
public abstract class BinderProxy implements IInterface {

    /** The wrapped {@link IBinder}. */
    public final IBinder binder;

    /** Cached {@code interfaceDescriptor} for this proxy. */
    public final String descriptor;

    /** Variant tag. */
    public final int kind;

    /**
     * @param binder     the wrapped {@link IBinder}
     * @param descriptor the interface descriptor written as the
     *                   request token
     * @param kind       variant tag
     */
    public BinderProxy(IBinder binder, String descriptor, int kind) {
        // Fields are only stored here; no Binder call happens until a transact method runs.
        this.kind = kind;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /** @return a fresh {@link Parcel} pre-filled with {@code interfaceDescriptor} */
    public Parcel newRequest() {
        // The token goes first, so subclasses append their arguments after this call and the
        // receiver can check the descriptor before reading the payload.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Same as {@link #newRequest()}. */
    public Parcel newRequestAlt() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Same as {@link #newRequest()}. */
    public Parcel newRequestCopy() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Make a synchronous transaction that returns a reply parcel.
     */
    public Parcel transactWithReply(Parcel data, int what) throws RemoteException {
        // The caller owns the returned reply and must recycle it. The data parcel is always
        // recycled here, so it must not be reused after the call.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(what, data, reply, 0);
            // Rethrows an exception written by the remote side before the caller reads any result.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException re) {
            // On a failure the reply never reaches the caller, so it is recycled before
            // rethrowing.
            reply.recycle();
            throw re;
        } finally {
            data.recycle();
        }
    }

    /**
     * Same as {@link #transactWithReply(Parcel, int)}.
     */
    public Parcel transactWithReplyAgain(Parcel data, int what) throws RemoteException {
        // Same ownership rules as transactWithReply: the caller recycles the reply, and data is
        // recycled here.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(what, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException re) {
            reply.recycle();
            throw re;
        } finally {
            data.recycle();
        }
    }

    /** Make a synchronous transaction that ignores the reply payload. */
    public void transactVoid(Parcel data, int what) throws RemoteException {
        // Both parcels are recycled on every path, so nothing read from the reply may be kept.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(what, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Fire-and-forget transaction — never reads a reply. Used for
     * {@code oneway} methods.
     */
    public void transactOneway(Parcel data, int what) throws RemoteException {
        try {
            // No reply parcel is passed, so the call does not wait and no remote exception is read
            // back.
            binder.transact(what, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        // Every variant returns the same binder.
        switch (kind) {
            case 1: return binder;
            case 2: return binder;
            case 0:
            default:             return binder;
        }
    }

}
