/*
 * Starts services with Context.startService, either from a service class or from a given Intent.
 * It catches the SecurityException and IllegalStateException that startService can throw and
 * prints their stack traces instead.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceStarter extends BaseServiceStarter {
    private static String tag = StringDecoder.decode("");
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * startService throws SecurityException when the caller may not start the service and, from
     * Android 8, IllegalStateException when a background app starts a background service. Both are
     * caught here, so callers neither see them nor get any sign of failure.
     */
    private final void startSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (SecurityException exception) {
            exception.printStackTrace();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void startService(Context context, Class<? extends BaseStub> service) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(service, StringDecoder.decode(""));
        Intent serviceIntent = new Intent(context, service);
        startSafely(context, serviceIntent);
    }

    @Override
    public void startWithIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        startSafely(context, intent);
    }

    static {
        tag = StringDecoder.decode("");
    }
}
