/*
 * Binder interface with one call, deliverIntent, laid out like generated AIDL code.
 * IntentCallbackStub is the receiving side: onTransact unpacks transaction 1 into an Intent and
 * calls deliverIntent. IntentCallbackProxy is the sending side for a remote binder: it packs the
 * same layout and waits for the reply.
 */
package app.core;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IntentCallback extends IInterface {
    void deliverIntent(Intent intent) throws android.os.RemoteException;

    public abstract class IntentCallbackStub extends Binder implements IntentCallback {
        private static final String DESCRIPTOR = StringDecoder.decode("");

        public IntentCallbackStub() {
            attachInterface(this, StringDecoder.decode(""));
        }

        /**
         * In the same process, queryLocalInterface returns the stub itself, so calls skip
         * parcelling; otherwise calls go through a proxy, and a null binder gives null.
         */
        public static IntentCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IntentCallback)) {
                return new IntentCallbackProxy(iBinder);
            }
            return (IntentCallback) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(DESCRIPTOR);
                // The layout is the interface token, then an int flag (non-zero means an Intent
                // follows), then the Intent; it must match what the proxy writes.
                deliverIntent(data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        static class IntentCallbackProxy implements IntentCallback {
            private IBinder remote;

            IntentCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void deliverIntent(Intent intent) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(""));

                    if (intent != null) {
                        data.writeInt(1);
                        intent.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(1, data, reply, 0);
                    // readException rethrows an exception the remote side wrote to the reply; the
                    // finally block recycles both parcels even when transact throws.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
