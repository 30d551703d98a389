/*
 * Binder interface with three calls: register a RemoteTracker, unregister it, and set an int mode.
 * It includes a Stub and a Proxy2. Proxy2 writes the interface token and the argument into a
 * parcel and sends transaction 1, 2 or 3. Stub.onTransact checks the token, reads the argument
 * back in the same order and calls the matching method on the implementation.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder interface of ActivateService: clients register a RemoteTracker that receives the
 * outcome, and setMode runs an activation (0: first activation, 1: with the stored token).
 */
public interface RemoteService extends IInterface {
    void registerCallback(RemoteTracker callback) throws RemoteException;

    void unregisterCallback(RemoteTracker callback) throws RemoteException;

    void setMode(int mode) throws RemoteException;

    public abstract class Stub extends Binder implements RemoteService {
        private static final String DESCRIPTOR = StringDecoder.decode("");
        /**
         * Both sides must agree on these codes; Proxy2 and onTransact use the same constants.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_setMode = 3;

        /**
         * Client side used when the service lives in another process; each call blocks until the
         * service replies.
         */
        static class Proxy2 implements RemoteService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void registerCallback(RemoteTracker callback) throws RemoteException {
                sendCallback(TRANSACTION_registerCallback, callback);
            }

            public void unregisterCallback(RemoteTracker callback) throws RemoteException {
                sendCallback(TRANSACTION_unregisterCallback, callback);
            }

            /**
             * After the token, the mode int is the only payload.
             */
            public void setMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    remote.transact(TRANSACTION_setMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by register and unregister. A null callback is written as a null binder, and
             * the receiving Stub passes whatever it reads to RemoteTracker.Stub.asInterface.
             */
            private void sendCallback(int code, RemoteTracker callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(code, _data, _reply, 0);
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
         * Returns null for a null binder and the local implementation when the caller shares its
         * process. Otherwise it returns a Proxy2 around the binder.
         */
        public static RemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RemoteService) {
                return (RemoteService) iin;
            }
            return new Proxy2(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads each argument in the order Proxy2 wrote it, token first. enforceInterface makes a
         * parcel with another token fail. writeNoException lets the caller's readException return
         * normally.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            // Answers a descriptor query without checking a token.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_registerCallback:
                data.enforceInterface(DESCRIPTOR);
                registerCallback(RemoteTracker.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_unregisterCallback:
                data.enforceInterface(DESCRIPTOR);
                unregisterCallback(RemoteTracker.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_setMode:
                data.enforceInterface(DESCRIPTOR);
                setMode(data.readInt());
                reply.writeNoException();
                return true;
            // Unknown codes go to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
