/*
 * Holds the process-wide source of an Android Context: one lazily created instance whose provider
 * starts as AppContextProvider and can be swapped with setProvider, while getContext and
 * hasContext read through whichever provider is current.
 */
package app.core;

import android.content.Context;

public class AppContextHolder {

    private ContextProvider provider;

    private AppContextHolder() {
        provider = new AppContextProvider();
    }

    public static AppContextHolder getInstance() {
        return Holder.instance;
    }

    public static Context getContext() {
        return getInstance().provider.getContext();
    }

    public static boolean hasContext() {
        return getInstance().provider.getContext() != null;
    }

    public void setProvider(ContextProvider provider) {
        this.provider = provider;
    }

    static class Holder {
        private static AppContextHolder instance = new AppContextHolder();
    }
}
