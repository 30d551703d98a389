/*
 * Cross-process form of the push service operations, hand-built in the same shape as AIDL output.
 * A caller in another process gets a Proxy from asInterface, which writes the interface token and
 * the arguments into a Parcel and calls transact. The service side's Stub reads them back in
 * onTransact in the same order and calls its own implementation. Every call is synchronous: the
 * caller waits for the reply and gets a remote exception rethrown by readException. A change to
 * any method's arguments must be made on both sides in the same order.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.fenreto.opa.response.PushEvent;

import java.util.List;

/**
 * Binder interface of the push service (app.components.PushNotificationService), called from the
 * app's other processes. The stub and the proxy must agree on the descriptor and on transaction
 * codes 1 to 13.
 */
public interface PushProxy extends IInterface {

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void refresh() throws RemoteException;

    List<PushEvent> getEvents() throws RemoteException;

    void sendEvent(NativeClient nativeClient) throws RemoteException;

    void show(String eventId, String payload, PushEventCallback callback) throws RemoteException;

    void cancel(String eventId) throws RemoteException;

    void hide(String eventId) throws RemoteException;

    void schedule(String eventId) throws RemoteException;

    void dismiss(String eventId) throws RemoteException;

    void register(String key, String value) throws RemoteException;

    void restart() throws RemoteException;

    void reset() throws RemoteException;

    /**
     * Subclassed by the service with the real work; it is itself the binder that clients receive.
     */
    abstract class Stub extends Binder implements PushProxy {
        /**
         * Written by each Proxy call and checked by enforceInterface, so both processes must use
         * the same string.
         */
        private static final String DESCRIPTOR = "app.core.PushProxy";
        /**
         * Codes start at 1, Binder's FIRST_CALL_TRANSACTION; the range check in onTransact relies
         * on start being the lowest code and reset the highest.
         */
        static final int TRANSACTION_start = 1;
        static final int TRANSACTION_stop = 2;
        static final int TRANSACTION_refresh = 3;
        static final int TRANSACTION_getEvents = 4;
        static final int TRANSACTION_sendEvent = 5;
        static final int TRANSACTION_show = 6;
        static final int TRANSACTION_cancel = 7;
        static final int TRANSACTION_hide = 8;
        static final int TRANSACTION_schedule = 9;
        static final int TRANSACTION_dismiss = 10;
        static final int TRANSACTION_register = 11;
        static final int TRANSACTION_restart = 12;
        static final int TRANSACTION_reset = 13;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null for a null binder, the local object in this process, a proxy otherwise.
         */
        public static PushProxy asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the service's own process this returns the Stub itself, so calls skip parceling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PushProxy) {
                return (PushProxy) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Binder's interface query gets the descriptor without a token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1..13 go to Binder's default handling, which returns false.
            if (code < TRANSACTION_start || code > TRANSACTION_reset) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws SecurityException when the caller's token does not match the descriptor,
            // before any argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_start:
                    start();
                    break;
                case TRANSACTION_stop:
                    stop();
                    break;
                case TRANSACTION_refresh:
                    refresh();
                    break;
                case TRANSACTION_getEvents:
                    List<PushEvent> events = getEvents();
                    // The exception marker must come before the list, because Proxy.call runs
                    // readException before getEvents reads the list.
                    reply.writeNoException();
                    reply.writeTypedList(events);
                    // Returns at once; the shared writeNoException below would write a second
                    // marker after the list.
                    return true;
                case TRANSACTION_sendEvent:
                    // The leading int tells whether a NativeClient follows, matching the 1 or 0
                    // that Proxy.sendEvent writes.
                    sendEvent(data.readInt() != 0 ? NativeClient.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_show:
                    // Arguments are read in the order the proxy wrote them: id, payload, then the
                    // callback binder, which asInterface turns into a local object or a proxy, or
                    // null.
                    show(data.readString(), data.readString(),
                            PushEventCallback.PushEventCallbackStub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_cancel:
                    cancel(data.readString());
                    break;
                case TRANSACTION_hide:
                    hide(data.readString());
                    break;
                case TRANSACTION_schedule:
                    schedule(data.readString());
                    break;
                case TRANSACTION_dismiss:
                    dismiss(data.readString());
                    break;
                case TRANSACTION_register:
                    register(data.readString(), data.readString());
                    break;
                case TRANSACTION_restart:
                    restart();
                    break;
                // Only code 13 can reach here, as the range check already passed every other value
                // on.
                default:
                    reset();
                    break;
            }
            // An empty success reply for every void call, which Proxy.call reads through
            // readException.
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements PushProxy {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends with flags 0, so the caller waits for the reply. The data Parcel is always
             * recycled; the reply goes back to the caller, who must recycle it, except on failure,
             * when it is recycled here and the exception rethrown.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Every request starts with the token that the Stub's enforceInterface checks.
             */
            private Parcel newData() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /**
             * For calls whose arguments are all strings, which are written in the order given;
             * with none, only the token is sent.
             */
            private void callWith(int code, String... values) throws RemoteException {
                Parcel data = newData();
                for (String value : values) {
                    data.writeString(value);
                }
                // The reply of a void call carries nothing after the exception marker, so it is
                // recycled at once.
                call(code, data).recycle();
            }

            @Override
            public void start() throws RemoteException {
                callWith(TRANSACTION_start);
            }

            @Override
            public void stop() throws RemoteException {
                callWith(TRANSACTION_stop);
            }

            @Override
            public void refresh() throws RemoteException {
                callWith(TRANSACTION_refresh);
            }

            @Override
            public List<PushEvent> getEvents() throws RemoteException {
                Parcel reply = call(TRANSACTION_getEvents, newData());
                try {
                    // Reads the list that the Stub wrote with writeTypedList; the finally recycles
                    // the reply even when reading fails.
                    return reply.createTypedArrayList(PushEvent.CREATOR);
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void sendEvent(NativeClient nativeClient) throws RemoteException {
                Parcel data = newData();
                if (nativeClient != null) {
                    // Presence flag first, then the object's own fields, the layout the Stub reads
                    // with CREATOR.
                    data.writeInt(1);
                    nativeClient.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_sendEvent, data).recycle();
            }

            @Override
            public void show(String eventId, String payload, PushEventCallback callback) throws RemoteException {
                Parcel data = newData();
                data.writeString(eventId);
                data.writeString(payload);
                // The callback goes as a binder so the service can call back into this process;
                // null is sent when there is none.
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_show, data).recycle();
            }

            @Override
            public void cancel(String eventId) throws RemoteException {
                callWith(TRANSACTION_cancel, eventId);
            }

            @Override
            public void hide(String eventId) throws RemoteException {
                callWith(TRANSACTION_hide, eventId);
            }

            @Override
            public void schedule(String eventId) throws RemoteException {
                callWith(TRANSACTION_schedule, eventId);
            }

            @Override
            public void dismiss(String eventId) throws RemoteException {
                callWith(TRANSACTION_dismiss, eventId);
            }

            @Override
            public void register(String key, String value) throws RemoteException {
                // Key then value, the order the Stub passes to register.
                callWith(TRANSACTION_register, key, value);
            }

            @Override
            public void restart() throws RemoteException {
                callWith(TRANSACTION_restart);
            }

            @Override
            public void reset() throws RemoteException {
                callWith(TRANSACTION_reset);
            }
        }
    }
}
