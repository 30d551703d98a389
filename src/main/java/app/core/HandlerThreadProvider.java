package app.core;

import android.os.HandlerThread;

final class HandlerThreadProvider extends Lambda implements Function0 {
    public static final HandlerThreadProvider INSTANCE = new HandlerThreadProvider();

    HandlerThreadProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return createThread();
    }

    public final HandlerThread createThread() {
        HandlerThread thread = new HandlerThread(AdTypes.alv.getTypeName());
        thread.start();
        return thread;
    }
}
