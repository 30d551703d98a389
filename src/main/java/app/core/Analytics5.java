/*
 * Routes five kinds of numbered events to one process-wide TrackerCallback. A caller gets the
 * shared Analytics5 from DEFAULT_HOLDER.getInstance(), installs a callback with setListener, and
 * then calls a track method. That method stamps the integer into the caller's map and hands the
 * map to the callback under a fixed event name. The listener and the instance live in static
 * fields, so every holder and instance sees the same callback. setListener must run before any
 * track call, or that call fails with NullPointerException.
 */
package app.core;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Analytics5 {
    /**
     * Entry point for callers; it carries no state and reaches the static fields only through the
     * access methods below.
     */
    public static final InstanceHolder DEFAULT_HOLDER = new InstanceHolder(null);
    /**
     * Static, so one callback serves the whole process, and replacing it changes where all later
     * track calls go.
     */
    private static TrackerCallback listener;
    /**
     * Volatile, so the unlocked first read in getInstance sees a fully built object once another
     * thread has published it.
     */
    private static volatile Analytics5 instance;
    private static final Object lock;

    static {
        lock = new Object();
    }

    private Analytics5() {
    }

    public Analytics5(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final Analytics5 access$getInstance$cp() {
        return instance;
    }

    public static final Object access$getLock$cp() {
        return lock;
    }

    public static final TrackerCallback access$getListener$cp() {
        return listener;
    }

    public static final void access$setInstance$cp(Analytics5 analytics) {
        instance = analytics;
    }

    public final void setListener(TrackerCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, StringDecoder.decode(""));
        Analytics5.listener = callback;
    }

    public final void trackPrimary(int n, Map<String, Object> map) {
        try {
            Intrinsics.checkParameterIsNotNull(map, StringDecoder.decode(""));
            // Fails fast when setListener has not run yet; the exception reaches the caller
            // unchanged through rethrow.
            if (Analytics5.listener == null) {
                throw (Throwable)new NullPointerException(StringDecoder.decode(""));
            }
            // Writes into the caller's own map: an existing entry under this key is overwritten,
            // and an unmodifiable map makes put throw. Example: trackPrimary(7, empty map) leaves
            // the map holding 7 under the getPath06 key before onEvent sees it.
            map.put(UrlConstants.INSTANCE.getPath06(), n);
            TrackerCallback callback = Analytics5.listener;
            if (callback == null) {
                Intrinsics.throwNpe();
            }
            // Event name getPath01 belongs to trackPrimary; the secondary through quinary methods
            // use getPath02 through getPath05 in that order.
            callback.onEvent(UrlConstants.INSTANCE.getPath01(), map);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void trackQuaternary(int n, Map<String, Object> map) {
        try {
            Intrinsics.checkParameterIsNotNull(map, StringDecoder.decode(""));
            if (Analytics5.listener == null) {
                throw (Throwable)new NullPointerException(StringDecoder.decode(""));
            }
            map.put(UrlConstants.INSTANCE.getPath06(), n);
            TrackerCallback callback = Analytics5.listener;
            if (callback == null) {
                Intrinsics.throwNpe();
            }
            callback.onEvent(UrlConstants.INSTANCE.getPath04(), map);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void trackQuinary(int n, Map<String, Object> map) {
        try {
            Intrinsics.checkParameterIsNotNull(map, StringDecoder.decode(""));
            if (Analytics5.listener == null) {
                throw (Throwable)new NullPointerException(StringDecoder.decode(""));
            }
            map.put(UrlConstants.INSTANCE.getPath06(), n);
            TrackerCallback callback = Analytics5.listener;
            if (callback == null) {
                Intrinsics.throwNpe();
            }
            callback.onEvent(UrlConstants.INSTANCE.getPath05(), map);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void trackSecondary(int n, Map<String, Object> map) {
        try {
            Intrinsics.checkParameterIsNotNull(map, StringDecoder.decode(""));
            if (Analytics5.listener == null) {
                throw (Throwable)new NullPointerException(StringDecoder.decode(""));
            }
            map.put(UrlConstants.INSTANCE.getPath06(), n);
            TrackerCallback callback = Analytics5.listener;
            if (callback == null) {
                Intrinsics.throwNpe();
            }
            callback.onEvent(UrlConstants.INSTANCE.getPath02(), map);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void trackTertiary(int n, Map<String, Object> map) {
        try {
            Intrinsics.checkParameterIsNotNull(map, StringDecoder.decode(""));
            if (Analytics5.listener == null) {
                throw (Throwable)new NullPointerException(StringDecoder.decode(""));
            }
            map.put(UrlConstants.INSTANCE.getPath06(), n);
            TrackerCallback callback = Analytics5.listener;
            if (callback == null) {
                Intrinsics.throwNpe();
            }
            callback.onEvent(UrlConstants.INSTANCE.getPath03(), map);
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw rethrow(t), so the compiler treats
        // the catch block as ending the method.
        throw (T) thrown;
    }

    public static final class InstanceHolder {
        private InstanceHolder() {
        }

        public InstanceHolder(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Analytics5 getInstance() {
            // Double-checked locking: the unlocked check skips synchronization once the instance
            // exists, and the second check under the lock stops two racing threads from both
            // creating one.
            if (Analytics5.access$getInstance$cp() == null) {
                Object object = Analytics5.access$getLock$cp();
                synchronized (object) {
                    if (Analytics5.access$getInstance$cp() == null) {
                        Analytics5.access$setInstance$cp(new Analytics5(null));
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            return Analytics5.access$getInstance$cp();
        }

        /**
         * Returns the callback shared by all Analytics5 users, or null when setListener has not
         * been called.
         */
        public final TrackerCallback getListener() {
            return Analytics5.access$getListener$cp();
        }
    }

}
