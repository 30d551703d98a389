package app.core;

import android.content.Context;

public class AppContext2 {

    private ContextProvider provider;

    private AppContext2() {
        provider = new AppContextProvider();
    }

    public static AppContext2 getInstance() {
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
        private static AppContext2 instance = new AppContext2();
    }
}
