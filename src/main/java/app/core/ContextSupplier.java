/*
 * Wraps one fixed Context as a no-argument Kotlin function, which showSplashAdWithCallbacks uses
 * to build its WeakRefDelegate.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ContextSupplier extends Lambda<Context> implements Function0<Context> {
        final Context context;

        @Override
        public final Context invoke() {
            return context;
        }

        ContextSupplier(Context ctx) {
            super(0);
            context = ctx;
        }
    }
