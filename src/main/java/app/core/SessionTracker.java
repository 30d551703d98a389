/*
 * A lazily created, process-wide session tracker that registers itself with AppHolder.services and
 * forwards each lifecycle call to SessionController.instance. Factory.obtain creates and registers
 * the tracker once, using double-checked locking. The tag property is simply the token field.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionTracker implements AppStateListener {
    /**
     * Volatile, so the unlocked first read in obtain sees a fully constructed tracker.
     */
    private static volatile SessionTracker instance;
    @Override
    public String getTag() { return token; }
    @Override
    public void setTag(String token) { this.token = token; }
    private String token;
    /**
     * Static, so the flag is shared by every tracker. Stop never clears it, so after the first
     * start, later start calls do nothing.
     */
    private static boolean started;
    
    private static String label = StringDecoder.decode("");
    
    private SessionTracker() {}
    public SessionTracker(DefaultConstructorMarker marker) { this(); }
    public static final SessionTracker getInstance() { return instance; }
    /**
     * Setting the instance here bypasses obtain, so the value is not registered with
     * AppHolder.services.
     */
    public static final void setInstance(SessionTracker value) { instance = value; }

    public static final Factory factory = new Factory(null);

    /**
     * 会话跟踪器的工厂类，采用双重检查锁实现单例。
     */
    public static final class Factory {
        private Factory() {}
        public Factory(DefaultConstructorMarker marker) { this(); }
        public final SessionTracker obtain() {
            SessionTracker local = getInstance();
            if (local == null) {
                synchronized (this) {
                    // Re-read under the lock, because another thread may have created the tracker
                    // after the first check. This way only one tracker is built and registered.
                    local = getInstance();
                    if (local == null) {
                        local = new SessionTracker();
                        setInstance(local);
                        AppHolder.services.register(local);
                    }
                }
            }
            return local;
        }
    }

    @Override
    public void start() {
        // Only the first start call is forwarded to SessionController.
        if (started) return;
        started = true;
        SessionController.instance.start();
    }

    @Override
    public void stop() {
        // Always forwarded, and the started flag stays set.
        SessionController.instance.stop();
    }

    @Override
    public void clearState() {
        SessionController.instance.clearState();
    }

    @Override
    public void flush() {
        SessionController.instance.flush();
    }

    @Override
    public void reset() {
        SessionController.instance.reset();
    }
}
