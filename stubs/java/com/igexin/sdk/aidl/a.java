package com.igexin.sdk.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Getui push SDK's binder interface of a bound push service: the bound side is
 * told who connected (package, app id, connection key) and answers -1 to refuse; later it is told
 * that the push network is up. a(IBinder) gives the interface of a binder, in process or remote.
 */
public interface a extends IInterface {
    String DESCRIPTOR = "com.igexin.sdk.aidl.a";
    int TRANSACTION_CONNECTED = IBinder.FIRST_CALL_TRANSACTION;
    int TRANSACTION_NETWORK_CONNECTED = IBinder.FIRST_CALL_TRANSACTION + 1;

    int onASNLConnected(String packageName, String appId, String key, int flags) throws RemoteException;

    void onASNLNetworkConnected() throws RemoteException;

    static a a(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof a) {
            return (a) local;
        }
        return new Proxy(binder);
    }

    /** The interface of a binder in another process: each call is one transaction. */
    final class Proxy implements a {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public int onASNLConnected(String packageName, String appId, String key, int flags) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(packageName);
                data.writeString(appId);
                data.writeString(key);
                data.writeInt(flags);
                remote.transact(TRANSACTION_CONNECTED, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onASNLNetworkConnected() throws RemoteException {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                remote.transact(TRANSACTION_NETWORK_CONNECTED, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        }
    }
}
