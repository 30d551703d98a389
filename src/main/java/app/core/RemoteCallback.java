/*
 * Defines a one-method binder callback with its Stub and Proxy. A receiver subclasses Stub and
 * implements perform(). A sender wraps the IBinder it received with asInterface and calls
 * perform(), which is sent as transaction 1 tagged with the descriptor.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback a client of ABTestService (IRemoteService) registers: perform() is called when the
 * service has new A/B-test data.
 */
public interface RemoteCallback extends IInterface {
    void perform() throws RemoteException;

    abstract class Stub extends Binder implements RemoteCallback {
        static final String DESCRIPTOR = "app.core.RemoteCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when it lives in this process.
         * Otherwise it returns a Proxy that forwards calls to the other process.
         */
        public static RemoteCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteCallback) {
                return (RemoteCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only code 1 is handled here. enforceInterface rejects a parcel whose token is not
            // this descriptor, and other codes fall to Binder's default handling.
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                perform();
                reply.writeNoException();
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        static final class Proxy implements RemoteCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void perform() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous. readException rethrows an exception
                    // reported by the remote side, and both parcels are recycled even when it
                    // throws.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
