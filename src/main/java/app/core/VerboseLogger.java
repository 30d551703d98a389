/*
 * Forwards push trace lines to Android's verbose log only in debug mode, with the level folded
 * into the log tag.
 */
package app.core;

import android.util.Log;

final class VerboseLogger implements EventDispatcher2.Listener {
    public static final VerboseLogger INSTANCE = new VerboseLogger();

    @Override
    public final void onTrace(PushLogLevel level, String tag, String message) {
        if (AppHolder.services.isDebug()) {
            Log.v(StringDecoder.decode("") + level, tag + StringDecoder.decode("") + message);
        }
    }
}
