package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.fdk;

public final class NetworkChecker {
    public static final NetworkChecker INSTANCE = new NetworkChecker();

    private NetworkChecker() {
    }

    public static final boolean isNetworkAvailable(Context context) {
        fdk.wwo(context, StringDecoder.decode(""));
        try {
            Context appContext = context.getApplicationContext();
            Object systemService = appContext.getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                throw new NullValueException(StringDecoder.decode(""));
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            if (connectivityManager == null) return false;
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                return networkInfo != null;
            } catch (Exception e) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

}
