/*
 * Binder interface for reporting two push events, shown and clicked, across processes, written in
 * the shape of an AIDL stub. The receiving side extends PushEventCallbackStub and implements both
 * methods. Its onTransact checks the interface token, then maps transaction code 1 to onPushShown
 * and code 2 to onPushClicked. A sender calls asInterface on an IBinder and gets the local object
 * when it is in the same process, otherwise a Proxy2 that writes the token, sends the code and
 * rethrows any exception recorded in the reply. Both sides must agree on the descriptor string and
 * codes.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PushEventCallback extends IInterface {

   void onPushShown() throws RemoteException;

   void onPushClicked() throws RemoteException;

   abstract class PushEventCallbackStub extends Binder implements
           PushEventCallback {
      public PushEventCallbackStub() {
         // Registering under the descriptor lets queryLocalInterface in the same process return
         // this object directly, skipping parcels.
         this.attachInterface(this, "com.fenreto.opa.remote.IPushEventCallback");
      }

      public static PushEventCallback asInterface(
              final IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface iInterface = obj.queryLocalInterface("com.fenreto.opa.remote.IPushEventCallback");
            // A local implementation is returned as is; any other binder is wrapped in a proxy
            // that makes remote calls.
            return iInterface != null && iInterface instanceof PushEventCallback ? (PushEventCallback) iInterface : new Proxy2(obj);
         }
      }

      @Override
      public boolean onTransact(final int code, final Parcel data,
                                final Parcel reply, final int flags) throws RemoteException {
         switch (code) {
            // The framework's descriptor query; replying with the descriptor lets a caller confirm
            // which interface this binder serves.
            case INTERFACE_TRANSACTION:
               reply.writeString("com.fenreto.opa.remote.IPushEventCallback");
               return true;
            case 1:
               // Reads the token the proxy wrote first and throws SecurityException if it names
               // another interface.
               data.enforceInterface("com.fenreto.opa.remote.IPushEventCallback");
               this.onPushShown();
               // Writes the header that the proxy's readException reads; without it the proxy
               // would misread the reply.
               reply.writeNoException();
               return true;
            case 2:
               data.enforceInterface("com.fenreto.opa.remote.IPushEventCallback");
               this.onPushClicked();
               reply.writeNoException();
               return true;

            default:
               // Unknown codes fall back to Binder's default handling.
               return super.onTransact(code, data, reply, flags);
         }
      }

      @Override
      public IBinder asBinder() {
         return this;
      }

      static class Proxy2 implements PushEventCallback {

         private IBinder remote;

         Proxy2(final IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            return this.remote;
         }

         @Override
         public void onPushShown() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.fenreto.opa.remote.IPushEventCallback");

               // Flags of 0 make this a blocking two-way call that returns after the remote
               // onTransact finishes.
               this.remote.transact(1, _data, _reply, 0);
               _reply.readException();
            } finally {
               // Both parcels go back to the pool even when transact or readException throws.
               _reply.recycle();
               _data.recycle();
            }

         }

         @Override
         public void onPushClicked() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();

            try {
               _data.writeInterfaceToken("com.fenreto.opa.remote.IPushEventCallback");

               this.remote.transact(2, _data, _reply, 0);
               _reply.readException();
            } finally {
               _reply.recycle();
               _data.recycle();
            }

         }
      }
   }

}
