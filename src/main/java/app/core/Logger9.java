package app.core;

import android.util.Log;

public final class Logger9 {
    public static final Logger9 INSTANCE;
    private static final boolean ENABLED;

    static {
        ENABLED = false;
        INSTANCE = new Logger9();
    }

    private Logger9() {
    }

    public final boolean isEnabled() {
        return ENABLED;
    }

    public final void info(String tag, String message) {
        Preconditions2.checkNotNullParameter(tag, StringDecoder.decode("QlkD"));
        Preconditions2.checkNotNullParameter(message, StringDecoder.decode("W0sD"));
        Log.i(tag, message);
    }
}
