package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public final class ThreadedAdLoader extends AdTask {
    public static final Companion Companion = new Companion(null);

    private static final Lazy handlerThreadLazy = LazyFactory.lazy((Function0) HandlerThreadProvider.INSTANCE);

    public ThreadedAdLoader(int i, String s) {
        super(i, s);
        Preconditions2.checkNotNullParameter(s, StringDecoder.decode(""));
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
        Preconditions2.checkNotNullParameter(context, StringDecoder.decode(""));
        new Handler(Companion.getThreadOf(Companion).getLooper()).post((Runnable) new Runnable() {
            @Override
            public final void run() {
                AdEngine engine = AdEngine.getInstance(context);
                Preconditions2.checkNotNullExpressionValue(engine, StringDecoder.decode(""));
                AdConfig config = engine.getConfig();
                Preconditions2.checkNotNullExpressionValue(config, StringDecoder.decode(""));
                config.setEnabled(true);
                ConsentSync.INSTANCE.syncConsent();
                AdEngine engine1 = AdEngine.getInstance(context);
                Preconditions2.checkNotNullExpressionValue(engine1, StringDecoder.decode(""));
                engine1.getRequester().load(ThreadedAdLoader.getUnitId(ThreadedAdLoader.this), (AdLoadListener) new AdLoadListener() {
                    @Override
                    public void onLoaded(AdResponse response) {
                        if (response != null) {
                            AppLovinInterstitialTask task = new AppLovinInterstitialTask(response);
                            ThreadedAdLoader.notifyResult(ThreadedAdLoader.this, (AdBase) task);
                        } else {
                            ThreadedAdLoader.notifyMessage(ThreadedAdLoader.this, StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onError(int code) {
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
        static final DelegatedProperty[] delegatedProperties = new DelegatedProperty[]{(DelegatedProperty) Reflection.property1(new ClassReference(Reflection.getOrCreateKotlinClass(Companion.class), StringDecoder.decode(""), StringDecoder.decode("")))};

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
            DelegatedProperty property = delegatedProperties[0];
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
