package app.core;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter extends BaseServiceStarter {
    private static String tag = StringDecoder.decode("");
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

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
        Preconditions2.checkParameterNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkParameterNotNull(service, StringDecoder.decode(""));
        Intent serviceIntent = new Intent(context, service);
        startSafely(context, serviceIntent);
    }

    @Override
    public void startWithIntent(Context context, Intent intent) {
        Preconditions2.checkParameterNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkParameterNotNull(intent, StringDecoder.decode(""));
        startSafely(context, intent);
    }

    static {
        tag = StringDecoder.decode("");
    }
}
