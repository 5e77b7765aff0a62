package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy over a binder: every call writes the interface token first, then transacts on
 * the held binder.
 */
public class zaa implements IInterface {

    private final IBinder g;
    private final String h;

    protected zaa(IBinder binder, String interfaceDescriptor) {
        this.g = binder;
        this.h = interfaceDescriptor;
    }

    // Sends the given transaction code and returns the reply.
    protected final Parcel H(int code, Parcel data) throws RemoteException {
        // On a runtime failure the reply is recycled before rethrowing, but on success the caller
        // owns the returned reply and must recycle it.
        Parcel reply = Parcel.obtain();
        try {
            g.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled here, so callers must not touch it after the
            // call.
            data.recycle();
        }
        return reply;
    }

    protected final void P0(int code, Parcel data) throws RemoteException {
        // Both parcels are recycled on every path, so nothing from the reply can be read after
        // this returns.
        Parcel reply = Parcel.obtain();
        try {
            g.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected final Parcel a() {
        Parcel parcel = Parcel.obtain();
        // The token must come first so the remote side's interface check accepts the parcel.
        parcel.writeInterfaceToken(h);
        return parcel;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return g;
    }

    // One-way call with the given transaction code.
    protected final void p2(int code, Parcel data) {
        try {
            try {
                // Flag 1 makes the call one-way, so there is no reply parcel and no remote
                // exception to read.
                g.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable th) {
            // Rethrows any checked exception without declaring it, by way of the unchecked generic
            // cast below.
            throw rethrowUnchecked(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
