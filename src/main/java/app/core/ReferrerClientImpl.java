/*
 * The state moves from DISCONNECTED to CONNECTING on bind and to CONNECTED when the service binds.
 * It returns to DISCONNECTED when the service drops or a call fails, and becomes CLOSED on
 * endConnection. The setup result reaches the listener either at once or later from
 * onServiceConnected. getInstallReferrer needs the CONNECTED state and sends one raw binder
 * transaction carrying this package's name.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * ReferrerClient over the Play Store's install-referrer service (as the Google Play Install
 * Referrer library does it): binds to the Play Store's GetInstallReferrerService and asks it for
 * this package's referrer bundle. Response codes: 0 OK, 1 service unavailable, 2 feature not
 * supported, 3 developer error, -1 service disconnected.
 */
final class ReferrerClientImpl extends ReferrerClient {
    private static final int DISCONNECTED = 0;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;
    /**
     * CLOSED is final: startConnection refuses it with code 3, so a closed client cannot be
     * reused.
     */
    private static final int CLOSED = 3;

    private static final String SERVICE_PACKAGE = "com.android.vending";
    private static final String SERVICE_NAME = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    private static final String SERVICE_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    private static final String SERVICE_DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    private static final int TRANSACTION_GET_INSTALL_REFERRER = 1;

    private final Context context;
    private int state = DISCONNECTED;
    private IBinder service;
    private ServiceConnection connection;

    ReferrerClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isReady() {
        return state == CONNECTED && service != null && connection != null;
    }

    @Override
    public void startConnection(final ReferrerStateListener listener) {
        // Already connected: OK is reported again without rebinding.
        if (isReady()) {
            listener.onInstallReferrerSetupFinished(0);
            return;
        }
        // A second start while a bind is pending, or any start after endConnection, is a developer
        // error.
        if (state == CONNECTING || state == CLOSED) {
            listener.onInstallReferrerSetupFinished(3);
            return;
        }
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setComponent(new ComponentName(SERVICE_PACKAGE, SERVICE_NAME));
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services != null && !services.isEmpty()) {
            ServiceInfo info = services.get(0).serviceInfo;
            // Binding happens only when the explicit component resolves to a service in the Play
            // Store package and the installed Play Store is recent enough. Otherwise the result is
            // code 2.
            if (info != null && SERVICE_PACKAGE.equals(info.packageName) && info.name != null && isPlayStoreCompatible()) {
                connection = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder binder) {
                        service = binder;
                        state = CONNECTED;
                        listener.onInstallReferrerSetupFinished(0);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        service = null;
                        state = DISCONNECTED;
                        listener.onInstallReferrerServiceDisconnected();
                    }
                };
                // CONNECTING is set before bindService, so a start call that arrives during the
                // bind gets code 3.
                state = CONNECTING;
                // true means the answer comes later through onServiceConnected. false means the
                // service could not be bound, giving code 1.
                if (context.bindService(new Intent(intent), connection, Context.BIND_AUTO_CREATE)) {
                    return;
                }
                state = DISCONNECTED;
                listener.onInstallReferrerSetupFinished(1);
                return;
            }
        }
        state = DISCONNECTED;
        listener.onInstallReferrerSetupFinished(2);
    }

    @Override
    public void endConnection() {
        // Marks the client CLOSED even if it never connected, and unbinds only when a connection
        // object exists.
        state = CLOSED;
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }

    @Override
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        // Throws when called before onServiceConnected, or after a disconnect or close.
        if (!isReady()) {
            throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
        }
        Bundle request = new Bundle();
        request.putString("package_name", context.getPackageName());
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The request is the interface token, then 1 to mark a non-null Bundle, then the
            // Bundle. The reply is read the same way: readException rethrows a remote exception,
            // then a 0/1 flag says whether a Bundle follows.
            data.writeInterfaceToken(SERVICE_DESCRIPTOR);
            data.writeInt(1);
            request.writeToParcel(data, 0);
            service.transact(TRANSACTION_GET_INSTALL_REFERRER, data, reply, 0);
            reply.readException();
            Bundle result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
            return result == null ? null : new ReferrerDetails(result);
        } catch (RuntimeException e) {
            state = DISCONNECTED;
            throw new RemoteException(e.toString());
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /**
     * A device without the Play Store counts as incompatible. Otherwise its versionCode must reach
     * a fixed minimum.
     */
    private boolean isPlayStoreCompatible() {
        try {
            return context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, PackageManager.GET_ACTIVITIES).versionCode >= 80837300;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
