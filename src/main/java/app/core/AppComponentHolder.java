/*
 * Creates one shared holder on first request, registers it with the application service registry,
 * and exposes its push-handler component through ComponentProvider. Companion.getInstance uses
 * double-checked locking on the volatile static field. It does a fast read without a lock, then a
 * second read while holding a lock on the companion object.
 */
package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppComponentHolder implements ComponentProvider {
    /**
     * Volatile makes the write in setInstance visible to the unlocked first read in
     * Companion.getInstance.
     */
    private static volatile AppComponentHolder instance;
    private static final Object lock = new Object();
    private PushHandler component;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppComponentHolder getInstance() {
            AppComponentHolder inst = AppComponentHolder.getInstance();
            if (inst == null) {
                // The re-read inside the lock stops two threads that both saw null from each
                // creating and registering their own holder.
                synchronized (this) {
                    inst = AppComponentHolder.getInstance();
                    if (inst == null) {
                        inst = new AppComponentHolder();
                        AppComponentHolder.setInstance(inst);
                        // Registration only happens on the creating path, so the registry receives
                        // the holder once.
                        AppHolder.services.register((ComponentProvider) inst);
                    }
                }
            }

            return inst;
        }
    }

    public static final Companion companion = new Companion(null);

    /**
     * Returns the raw field, which stays null until Companion.getInstance has run; callers that
     * need creation must go through the companion.
     */
    public static final AppComponentHolder getInstance() {
        return instance;
    }

    public static final void setInstance(AppComponentHolder holder) {
        instance = holder;
    }

    @Override
    public PushHandler getComponent() {
        return component;
    }
}
