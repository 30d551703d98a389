/*
 * Stateless check for whether the device reports an active network, made through the application
 * context's ConnectivityManager.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;


public final class NetworkChecker {
    public static final NetworkChecker INSTANCE = new NetworkChecker();

    private NetworkChecker() {
    }

    public static final boolean isNetworkAvailable(Context context) {
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        try {
            Context appContext = context.getApplicationContext();
            // A null service is thrown as TypeCastException and caught by the outer handler, which
            // returns false.
            Object systemService = appContext.getSystemService(StringDecoder.decode(""));
            if (systemService == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            if (connectivityManager == null) return false;
            try {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Any active network counts, whether or not it is actually connected; a failure
                // during the lookup also gives false.
                return networkInfo != null;
            } catch (Exception e) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

}
