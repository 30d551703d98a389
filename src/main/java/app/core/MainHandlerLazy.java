package app.core;

import android.os.Handler;
import android.os.Looper;

final class MainHandlerLazy extends LambdaBase implements ValueFactory<Handler> {
    public static final MainHandlerLazy INSTANCE = new MainHandlerLazy();

    MainHandlerLazy() {
        super(0);
    }

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
