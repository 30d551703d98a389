/*
 * The Stub maps transaction codes 1, 2 and 3 to subscribe, unsubscribe and sendBatch. Each case
 * checks the interface token, reads its argument from the parcel, calls the subclass method and
 * writes a no-exception reply. Any other code goes to Binder's default handling.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * ABTestService's bound interface: (un)subscribe a RemoteCallback for data updates and hand over a
 * batch of diversion tokens.
 */
public interface IRemoteService extends IInterface {
    void subscribe(RemoteCallback callback) throws RemoteException;

    void unsubscribe(RemoteCallback callback) throws RemoteException;

    void sendBatch(List<String> tokens) throws RemoteException;

    abstract class Stub extends Binder implements IRemoteService {
        /**
         * Callers must write this same string as their interface token, or enforceInterface
         * rejects the call.
         */
        static final String DESCRIPTOR = "app.core.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a strong binder and is turned into a RemoteCallback
                    // through RemoteCallback.Stub.asInterface before it reaches subscribe.
                    subscribe(RemoteCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    unsubscribe(RemoteCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // createStringArrayList returns null when the sender wrote a null list, so
                    // sendBatch must accept null.
                    sendBatch(data.createStringArrayList());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
