/*
 * Binder IPC contract with a single call, send(int, String, String). Stub is the receiving side:
 * onTransact unpacks transaction 1 as an int followed by two strings and calls the implementing
 * send. Proxy2 is the calling side and writes the same three values in the same order. asInterface
 * returns the local object when the binder lives in this process, and wraps it in Proxy2
 * otherwise.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteTracker extends IInterface {
    void send(int type, String kind, String payload) throws RemoteException;

    public abstract class Stub extends Binder implements RemoteTracker {
        private static final String DESCRIPTOR = StringDecoder.decode("");
        static final int TRANSACTION_send = 1;

        static class Proxy2 implements RemoteTracker {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * The write order must match the read order in onTransact. readException rethrows an
             * exception raised by the remote side, and both parcels are recycled even when
             * transact throws.
             */
            public void send(int type, String kind, String payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(StringDecoder.decode(""));
                    _data.writeInt(type);
                    _data.writeString(kind);
                    _data.writeString(payload);
                    // Flags 0 makes this a two-way call that waits for the reply.
                    remote.transact(TRANSACTION_send, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null rather than a proxy.
         */
        public static RemoteTracker asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RemoteTracker) {
                return (RemoteTracker) iin;
            }
            return new Proxy2(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // The interface-descriptor query is answered with DESCRIPTOR; unknown codes fall
            // through to Binder's default handling.
            if (code != IBinder.INTERFACE_TRANSACTION) {
                switch (code) {
                case TRANSACTION_send:
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    send(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
                }
            } else {
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }
    }
}
