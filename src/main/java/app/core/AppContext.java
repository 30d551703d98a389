package app.core;

import android.content.Context;

public class AppContext {

    private ContextProvider provider;

    private AppContext() {
        provider = new AppContextProvider();
    }

    public static AppContext getInstance() {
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
        private static AppContext instance = new AppContext();
    }
}
