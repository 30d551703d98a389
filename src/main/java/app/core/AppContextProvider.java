/*
 * Supplies a Context by handing each call on to the context held by the shared service holder.
 */
package app.core;

import android.content.Context;

public final class AppContextProvider implements ContextProvider {

    AppContextProvider() { }

    @Override
    public Context getContext() {
        return AppHolder.services.getContext();
    }
}
