/*
 * A binder interface with two calls, start and stop, sent as transaction codes 1 and 2.
 * Stub.asInterface returns the local object for a binder in this process and otherwise wraps it in
 * Proxy2. Proxy2 writes the interface token and sends the code, and Stub.onTransact checks the
 * token and runs the matching method. The codes used in Proxy2 and in the switch must stay paired,
 * or start and stop are swapped or refused.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IForegroundCallback extends IInterface {
    void start() throws RemoteException;
    
    void stop() throws RemoteException;
    
    public abstract static class Stub extends Binder implements IForegroundCallback {
        private static final String DESCRIPTOR;
        
        public Stub() {
            this.attachInterface(this, Stub.DESCRIPTOR);
        }
        
        /**
         * Returns null for a null binder. Only a local object that implements this interface is
         * returned directly.
         */
        public static IForegroundCallback asInterface(final IBinder obj) {
            if (obj == null) {
                return null;
            }
            final IInterface queryLocalInterface = obj.queryLocalInterface(Stub.DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof IForegroundCallback) {
                return (IForegroundCallback)queryLocalInterface;
            }
            return (IForegroundCallback)new Proxy2(obj);
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // Each case that handles its code breaks out of the labeled block and returns true.
            // Only a code that no case matches falls through to Binder's default handling.
            handled: {
                switch (code) {
                    case 1: {
                        // A token that does not match DESCRIPTOR makes enforceInterface throw, and
                        // start is not run.
                        data.enforceInterface(Stub.DESCRIPTOR);
                        this.start();
                        reply.writeNoException();
                        break handled;
                    }
                    case 2: {
                        data.enforceInterface(Stub.DESCRIPTOR);
                        this.stop();
                        reply.writeNoException();
                        break handled;
                    }
                    // IBinder.INTERFACE_TRANSACTION
                    case 1598968902: {
                        // No token is checked for this query. The reply holds only the descriptor
                        // string.
                        reply.writeString(Stub.DESCRIPTOR);
                        break handled;
                    }
                }
                return super.onTransact(code, data, reply, flags);
            }
            return true;
        }
        
        static {
            // The static initializer runs when the class is initialized, so DESCRIPTOR is set
            // before any constructor or asInterface call uses it.
            DESCRIPTOR = StringDecoder.decode("");
        }
        
        static class Proxy2 implements IForegroundCallback {
            private IBinder remote;
            
            Proxy2(final IBinder remote) {
                this.remote = remote;
            }
            
            @Override
            public IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public void start() throws RemoteException {
                // Parcels are taken from the pool and are recycled in the finally block, even if
                // transact or readException throws.
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flags 0 make the call synchronous. readException rethrows any exception the
                    // service wrote into the reply.
                    this.remote.transact(1, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            
            @Override
            public void stop() throws RemoteException {
                final Parcel _data = Parcel.obtain();
                final Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    this.remote.transact(2, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
