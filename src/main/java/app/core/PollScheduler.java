package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Started by ConfigFetcher: while the process lives, it fetches the enabled slots' remote configs
 * in the background once an hour (the fetcher skips a slot whose config still holds).
 */
public final class PollScheduler implements Runnable {

    private static final long INTERVAL_MILLIS = 3600000L;

    private final Context context;
    private final ConfigFetcher fetcher;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PollScheduler(Context context, ConfigFetcher fetcher) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.fetcher = fetcher;
        handler.postDelayed(this, INTERVAL_MILLIS);
    }

    @Override
    public void run() {
        if (AdSdkUtils.isConnected(context)) {
            AdSdkUtils.INSTANCE.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    for (Integer id : AppState.Companion.getInstance().getEnabledIds()) {
                        try {
                            fetcher.fetchConfig(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        handler.postDelayed(this, INTERVAL_MILLIS);
    }
}
