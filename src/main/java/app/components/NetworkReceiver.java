package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.ActivationManager2;
import app.core.AppHolder;
import app.core.StringDecoder;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkReceiver extends BroadcastReceiver {
    public static final Registrar registrar = new Registrar((DefaultConstructorMarker) null);

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        try {
            Object networkService = context.getSystemService(StringDecoder.decode(""));
            if (networkService == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) networkService;
            if (connectivityManager != null) {
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    AppHolder.services.log(StringDecoder.decode("") + intent.getAction());
                    boolean isActivated = ActivationManager2.INSTANCE.isActivated(context);
                    AppHolder.services.log(StringDecoder.decode("") + isActivated);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Registrar {
        private Registrar() {
        }

        public Registrar(DefaultConstructorMarker marker) {
            this();
        }

        public final void register(Context mContext) {
            Intrinsics.checkNotNullParameter(mContext, StringDecoder.decode(""));
            NetworkReceiver receiver = new NetworkReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(""));
            try {
                mContext.registerReceiver((BroadcastReceiver) receiver, intentFilter);
                AppHolder.services.log(StringDecoder.decode(""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
