/*
 * Checks the zab service base and the zaa proxy base by wiring them together in-process. The Proxy
 * is handed the Service itself as its IBinder, so each call lands in Service.zaa, which records
 * the code and the int it reads and, when given a reply parcel, answers with twice that int.
 */
package com.google.android.gms.internal.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderHelpersTest {

    static class Service extends zab {
        int code = -1;
        int value;

        Service() {
            super("test.Service");
        }

        @Override
        protected boolean zaa(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            this.value = data.readInt();
            // The reply may be null, so the answer is written only when a parcel is given. The
            // no-exception header goes first, and the test then reads 42 straight off the returned
            // reply.
            if (reply != null) {
                reply.writeNoException();
                reply.writeInt(value * 2);
            }
            return true;
        }
    }

    static class Proxy extends zaa {
        Proxy(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        Parcel data(int value) {
            // Data parcels come from the base class's zaa(), and the test's int goes after
            // anything zaa() put there; Service.zaa reads it back as value.
            Parcel data = zaa();
            data.writeInt(value);
            return data;
        }
    }

    @Test
    public void callsArriveInTheServiceWithTheirCodeAndData() throws RemoteException {
        Service service = new Service();
        Proxy proxy = new Proxy(service, "test.Service");

        // zab returns the reply: 21 goes in, the service doubles it, and 42 comes back. The later
        // zac and zad calls are checked only for the code and data that reach the service.
        Parcel reply = proxy.zab(5, proxy.data(21));
        assertEquals(5, service.code);
        assertEquals(21, service.value);
        assertEquals(42, reply.readInt());
        reply.recycle();

        proxy.zac(6, proxy.data(7));
        assertEquals(6, service.code);
        assertEquals(7, service.value);

        proxy.zad(8, proxy.data(9));
        assertEquals(8, service.code);
        assertEquals(9, service.value);
    }

    @Test
    public void anotherInterfaceTokenIsRefusedBeforeTheService() {
        Service service = new Service();
        Proxy proxy = new Proxy(service, "other.Service");
        // The service answers only to "test.Service", so a call sent under another descriptor must
        // throw SecurityException. The code staying at -1 shows Service.zaa never ran.
        assertThrows(SecurityException.class, () -> proxy.zac(6, proxy.data(7)));
        assertEquals(-1, service.code);
    }
}
