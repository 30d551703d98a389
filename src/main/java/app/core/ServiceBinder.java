/*
 * Lazy singleton, reached through Companion.getInstance, that binds ProcessKeepAliveService with
 * BIND_AUTO_CREATE on the application context, so the service is created if needed and the binding
 * is not tied to any activity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import app.components.ProcessKeepAliveService;

/**
 * Binds the keep-alive watchdog service, so each of the two services restarts the other when it dies.
 */
public final class ServiceBinder {
    public static final Companion Companion = new Companion();
    private static ServiceBinder instance;

    private ServiceBinder() {
    }

    public final void bindWatchdog(ServiceConnection connection) {
        Context context = AppHolder.services.getContext().getApplicationContext();
        // A failing bind is printed and swallowed, so the caller's connection then gets no
        // callback.
        try {
            context.bindService(new Intent(context, ProcessKeepAliveService.class), connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Synchronized so that two threads can't create two instances on first use.
         */
        public final synchronized ServiceBinder getInstance() {
            if (instance == null) {
                instance = new ServiceBinder();
            }
            return instance;
        }
    }
}
