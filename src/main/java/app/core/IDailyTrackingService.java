/*
 * A binder interface with a single call, performAction. Stub.asInterface returns the local object
 * when the binder lives in this process, and otherwise wraps it in Proxy2. Proxy2 sends
 * transaction 1 carrying the interface token, and the Stub checks that token before running
 * performAction.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDailyTrackingService extends IInterface {
    void performAction() throws RemoteException;

    public abstract static class Stub extends Binder implements IDailyTrackingService {
        private static final String DESCRIPTOR = StringDecoder.decode("");

        static class Proxy2 implements IDailyTrackingService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void performAction() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token written here must equal the Stub's DESCRIPTOR, or enforceInterface
                    // on the receiving side throws a SecurityException.
                    data.writeInterfaceToken(StringDecoder.decode(""));
                    // Flags 0 make the call synchronous, so it waits for the reply. readException
                    // then rethrows any exception the other side wrote.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from the pool and are recycled even when the transaction
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            this.attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * A null binder gives null.
         */
        public static IDailyTrackingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if ((iin != null) && (iin instanceof IDailyTrackingService)) {
                return (IDailyTrackingService) iin;
            }
            return new Proxy2(obj);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, which is answered with the
                // descriptor. Every other unknown code goes to Binder's default handling.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            performAction();
            reply.writeNoException();
            return true;

        }

        public IBinder asBinder() {
            return this;
        }
    }
}
