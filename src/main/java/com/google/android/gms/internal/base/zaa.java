/*
 * Client-side wrapper around a remote IBinder. zaa() creates a request parcel stamped with the
 * stored interface descriptor, and zab, zac and zad send it under a transaction code. Each of
 * these three send methods recycles the request parcel afterwards, so callers must not reuse it.
 * zab hands the reply back for the caller to read and recycle, zac reads any remote exception and
 * then discards the reply, and zad sends one-way.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {

    private final IBinder zaa;
    private final String zab;

    protected zaa(IBinder binder, String interfaceDescriptor) {
        this.zaa = binder;
        this.zab = interfaceDescriptor;
    }

    // Sends the given transaction code and returns the reply.
    protected final Parcel zab(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            zaa.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    protected final void zac(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            zaa.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected final Parcel zaa() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(zab);
        return parcel;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return zaa;
    }

    // One-way call with the given transaction code.
    protected final void zad(int code, Parcel data) {
        try {
            try {
                // A one-way call has no reply parcel and no remote exception to read.
                zaa.transact(code, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable, checked ones included, leave zad without a
     * throws clause. The RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
