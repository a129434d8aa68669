/*
 * Client side of a binder interface through which a caller registers or removes an OaidCallback
 * with the OAID service. OaidServiceProxy wraps the remote IBinder and turns each call into a
 * Parcel transaction. Each transaction first writes the interface token the remote side expects,
 * then the callback's binder, and afterwards rethrows any exception the remote side wrote into the
 * reply.
 */
package app.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service to get OAID
 */
public interface OaidService extends IInterface {
    void unregisterCallback(OaidCallback oaidCallback) throws RemoteException;

    void registerCallback(OaidCallback oaidCallback) throws RemoteException;

    abstract class OaidServiceStub extends Binder implements OaidService {
        public static final int DEFAULT_FLAGS = 0;

        /**
         * Holds the remote binder given at construction; asBinder hands that same binder back.
         */
        public static class OaidServiceProxy implements OaidService {
            public IBinder remote;

            public OaidServiceProxy(IBinder remoteService) {
                remote = remoteService;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerCallback(OaidCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A non-null callback is cast to OaidCallback.Stub, so it must be one; null is
                    // sent as a null binder.
                    data.writeStrongBinder((null != callback) ? (OaidCallback.Stub) callback : null);
                    if (!remote.transact(2, data, reply, DEFAULT_FLAGS)) {
                        int defaultFlags = DEFAULT_FLAGS;
                    }
                    // Rethrows, as an exception here, any failure the remote side recorded in the
                    // reply.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(OaidCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    data.writeStrongBinder((null != callback) ? (OaidCallback.Stub) callback : null);
                    // Differs from registerCallback only in the transaction code sent.
                    if (!remote.transact(3, data, reply, DEFAULT_FLAGS)) {
                        int defaultFlags = DEFAULT_FLAGS;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
