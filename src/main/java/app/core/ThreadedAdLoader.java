package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Runs every load on one shared background HandlerThread, created lazily on first use through
 * HandlerThreadProvider. On that thread it enables the engine config, syncs consent, then requests
 * an ad for the placement. A response becomes an AppLovinInterstitialTask result, a null response
 * a failure message, and an error a code dispatch. reset does nothing and isReady is always false.
 */
public final class ThreadedAdLoader extends AdTask {
    public static final Companion Companion = new Companion(null);

    /**
     * Static lazy, so all loaders share one thread, and it is not started until the first loadAd.
     */
    private static final Lazy handlerThreadLazy = LazyKt.lazy((Function0) HandlerThreadProvider.INSTANCE);

    public ThreadedAdLoader(int i, String s) {
        super(i, s);
        Intrinsics.checkNotNullParameter(s, StringDecoder.decode(""));
    }

    @Override
    public LoadSourceProvider getFormat() {
        return (LoadSourceProvider) AdTypes.alv;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public void loadAd(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // A new Handler is made per call, but all target the same looper, so loads queue and run
        // one at a time in post order.
        new Handler(Companion.getThreadOf(Companion).getLooper()).post(new Runnable() {
            @Override
            public final void run() {
                AdEngine engine = AdEngine.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(engine, StringDecoder.decode(""));
                AdConfig config = engine.getConfig();
                Intrinsics.checkNotNullExpressionValue(config, StringDecoder.decode(""));
                // The config is enabled and consent synced before each request, on the background
                // thread, so the request follows both.
                config.setEnabled(true);
                ConsentSync.INSTANCE.syncConsent();
                AdEngine engine1 = AdEngine.getInstance(context);
                Intrinsics.checkNotNullExpressionValue(engine1, StringDecoder.decode(""));
                engine1.getRequester().load(ThreadedAdLoader.getUnitId(ThreadedAdLoader.this), new AdLoadListener() {
                    @Override
                    public void onLoaded(NetworkAd response) {
                        if (response != null) {
                            AppLovinInterstitialTask task = new AppLovinInterstitialTask(response);
                            ThreadedAdLoader.notifyResult(ThreadedAdLoader.this, (AdBase) task);
                        } else {
                            ThreadedAdLoader.notifyMessage(ThreadedAdLoader.this, StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onError(int code) {
                        // Error codes go to dispatchCode with no message.
                        ThreadedAdLoader.notifyStep(ThreadedAdLoader.this, code);
                    }
                });
            }
        });
    }

    @Override
    public int getCacheSize() {
        return 20;
    }

    public static final Lazy getHandlerThread() {
        return handlerThreadLazy;
    }

    public static final class Companion {
        /**
         * One-entry property array for the lazy delegate. getThread reads entry 0, but only the
         * Lazy's value is returned.
         */
        static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Companion.class), StringDecoder.decode(""), StringDecoder.decode("")))};

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static final HandlerThread getThreadOf(Companion companion) {
            return companion.getThread();
        }

        private final HandlerThread getThread() {
            Lazy it = ThreadedAdLoader.getHandlerThread();
            KProperty property = delegatedProperties[0];
            // The first call runs HandlerThreadProvider.invoke, which starts the thread; later
            // calls return that same started thread.
            return (HandlerThread) it.getValue();
        }
    }

    public static final String getUnitId(ThreadedAdLoader $this) {
        return $this.getPlacement();
    }

    public static final void notifyStep(ThreadedAdLoader $this, int code) {
        $this.dispatchCode(code);
    }

    public static final void notifyResult(ThreadedAdLoader $this, AdBase result) {
        $this.dispatchItem(result);
    }

    public static final void notifyMessage(ThreadedAdLoader $this, String message) {
        $this.dispatchMessage(message);
    }
}
