/*
 * getActionPrefix casts the application context to BaseApplication, so it throws
 * ClassCastException when the app's Application is not one. The prefix is whatever
 * getPackagePrefix returns.
 */
package app.core;

import android.content.Context;

/**
 * 应用内广播动作的前缀：取自应用（BaseApplication）给出的包名前缀。
 */
public final class BroadcastActions {

    public static final Companion COMPANION = new Companion();

    private BroadcastActions() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getActionPrefix(Context context) {
            return ((BaseApplication) context.getApplicationContext()).getPackagePrefix();
        }
    }
}
