package app.core;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractSplashLoader {
    public static final LoaderHelper helper;
    private static String logTag;
    private AdModel.AdSlot adSpace;
    private CompleteListener showCallback;
    private Callback4 closeCallback;
    private long loadStartTime;
    private final ArrayList<RecyclableImageTarget> pendingLoaders = new ArrayList<>();
    private HashMap<String, Object> params;
    private LoadListener successListener;
    private LoadListener failureListener;
    private RecyclableImageTarget loader;

    static {
        logTag = StringDecoder.decode("");
        helper = new LoaderHelper(null);
        logTag = StringDecoder.decode("");
    }

    public interface LoadListener {
        void onFailed();

        void onLoaded();
    }

    public static final class LoaderHelper {
        private LoaderHelper() {
        }

        public LoaderHelper(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return AbstractSplashLoader.getLogTag();
        }

        public final void notifyFailed(LoadListener listener) {
            if (listener != null) {
                listener.onFailed();
            }
        }

        public final void notifyLoaded(LoadListener listener) {
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    public static final String getLogTag() {
        return logTag;
    }

    public static final CompleteListener getShowCallback(AbstractSplashLoader splashLoader) {
        return splashLoader.showCallback;
    }

    public static final Callback4 getCloseCallback(AbstractSplashLoader splashLoader) {
        return splashLoader.closeCallback;
    }

    public static final long getLoadStartTime(AbstractSplashLoader splashLoader) {
        return splashLoader.loadStartTime;
    }

    public final LoadListener getSuccessListener() {
        return this.successListener;
    }

    public final void setSuccessListener(LoadListener successListener2) {
        this.successListener = successListener2;
    }

    public final void setFailureListener(LoadListener failureListener2) {
        this.failureListener = failureListener2;
    }

    public AdModel.AdSlot getAdSpace() {
        return this.adSpace;
    }

    public void setAdSpace(AdModel.AdSlot adSpace2) {
        this.adSpace = adSpace2;
    }

    protected final HashMap<String, Object> getRawParams() {
        return this.params;
    }

    public boolean isAvailable() {
        boolean z = false;
        if (this.loader != null) {
            RecyclableImageTarget recyclableImageTarget = this.loader;
            if (recyclableImageTarget == null) {
                Intrinsics.throwNpe();
            }
            if (!recyclableImageTarget.isEmpty()) {
                return true;
            }
        }
        AdModel.AdSlot space = getAdSpace();
        if (space != null) {
            z = AppHolder.services.getViewController().isEnabled(space.getDavinciId());
        }
        return z;
    }

    public HashMap<String, Object> getParams() {
        HashMap<String, Object> hashMap = this.params;
        return hashMap == null ? new HashMap<>() : hashMap;
    }

    public void setParams(HashMap<String, Object> params2) {
        Intrinsics.checkNotNullParameter(params2, StringDecoder.decode(""));
        this.params = params2;
    }

    public void load() {
        Preconditions3.INSTANCE.requireNonNull(getAdSpace(), StringDecoder.decode(""));
        AdModel.AdSlot adSpace = getAdSpace();
        if (adSpace == null) {
            Intrinsics.throwNpe();
        }
        int davinciId = adSpace.getDavinciId();
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        String expectedPlacement = getCurrentKey();
        if (Intrinsics.areEqual((Object) ViewController.constants.getSplashName(), (Object) expectedPlacement)) {
            loadAd(davinciId);
        } else {
            helper.notifyFailed(this.successListener);
        }
    }

    public void loadAd(final int davinciId) {
        if (isAvailable()) {
            AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
            helper.notifyLoaded(this.successListener);
            return;
        }
        this.loadStartTime = SystemClock.elapsedRealtime();
        AppHolder.services.getViewController().load(davinciId, new AdLoadCallback() {
            @Override
            public void onLoaded() {
                AppHolder.services.log(AbstractSplashLoader.this.getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - AbstractSplashLoader.getLoadStartTime(AbstractSplashLoader.this));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                AppHolder.services.getEventTracker().logEvent(StringPool.INSTANCE.getLoadResultEvent(), MapUtils.toParams(map));
                AbstractSplashLoader.helper.notifyLoaded(AbstractSplashLoader.this.getSuccessListener());
            }

            @Override
            public void onFailed() {
                AppHolder.services.log(AbstractSplashLoader.this.getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
                Map<String, Object> map = new HashMap<>();
                map.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - AbstractSplashLoader.getLoadStartTime(AbstractSplashLoader.this));
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                AppHolder.services.getEventTracker().logEvent(StringPool.INSTANCE.getLoadResultEvent(), MapUtils.toParams(map));
                AbstractSplashLoader.helper.notifyFailed(AbstractSplashLoader.this.getSuccessListener());
            }
        });
    }

    public void showAd() {
        Preconditions3.INSTANCE.requireNonNull(getAdSpace(), StringDecoder.decode(""));
        AdModel.AdSlot adSpace = getAdSpace();
        Integer num = adSpace != null ? Integer.valueOf(adSpace.getDavinciId()) : null;
        if (num == null) {
            Intrinsics.throwNpe();
        }
        int davinciId = num.intValue();
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        AppHolder.services.getEventTracker().showAd(davinciId, getParams());
        String placement = HashUtils.INSTANCE.md5(AppHolder.services.getAppId() + StringDecoder.decode("") + System.currentTimeMillis());
        String expectedPlacement = getCurrentKey();
        if (Intrinsics.areEqual((Object) ViewController.constants.getSplashName(), (Object) expectedPlacement)) {
            AppHolder.services.getEventTracker().showAdWithToken(davinciId, getParams(), placement);
            loadPlacement(davinciId, placement);
            return;
        }
        reportEvent(expectedPlacement);
        helper.notifyFailed(this.failureListener);
    }

    private final void reportEvent(String type) {
        HashMap<String, Object> params2 = getParams();
        String slotKey = StringDecoder.decode("");
        AdModel.AdSlot adSlot = getAdSpace();
        if (adSlot == null) {
            Intrinsics.throwNpe();
        }
        params2.put(slotKey, Integer.valueOf(adSlot.getDavinciId()));
        params2.put(StringDecoder.decode(""), type);
        AppHolder.services.getEventTracker().logEvent(StringPool.INSTANCE.getShowErrorEvent(), params2);
    }

    public void loadPlacement(final int davinciId, final String placement) {
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        // Fetch a fresh loader unless a usable one is already present
        if (this.loader == null || this.loader.isEmpty()) {
            if (this.loader != null) {
                RecyclableImageTarget recyclableImageTarget = this.loader;
                if (recyclableImageTarget == null) {
                    Intrinsics.throwNpe();
                }
                if (recyclableImageTarget.isEmpty()) {
                    recyclableImageTarget.clear();
                    this.loader = (RecyclableImageTarget) null;
                }
            }
            AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
            this.loader = AppHolder.services.getViewController().getItem(davinciId);
        }
        if (this.loader != null) {
            RecyclableImageTarget recyclableImageTarget2 = this.loader;
            if (recyclableImageTarget2 == null) {
                Intrinsics.throwNpe();
            }
            if (!recyclableImageTarget2.isEmpty()) {
                RecyclableImageTarget recyclableImageTarget3 = this.loader;
                if (recyclableImageTarget3 == null) {
                    Intrinsics.throwNpe();
                }
                attachLoader(recyclableImageTarget3);
                CompleteListener openAction = new CompleteListener() {
                    @Override
                    public void onComplete() {
                        AdEventHelper.INSTANCE.trackCompleted(AppHolder.services.getEventTracker(), davinciId, AbstractSplashLoader.this.getParams(), placement, null, 8, null);
                        if (AbstractSplashLoader.getShowCallback(AbstractSplashLoader.this) != null) {
                            CompleteListener completeListener = AbstractSplashLoader.getShowCallback(AbstractSplashLoader.this);
                            if (completeListener == null) {
                                Intrinsics.throwNpe();
                            }
                            completeListener.onComplete();
                        }
                    }
                };
                RecyclableImageTarget recyclableImageTarget4 = this.loader;
                if (recyclableImageTarget4 == null) {
                    Intrinsics.throwNpe();
                }
                recyclableImageTarget4.setProgressListener(openAction);
                Callback4 completeAction = new Callback4() {
                    @Override
                    public void onFinished() {
                        AdEventHelper.INSTANCE.trackFinished(AppHolder.services.getEventTracker(), davinciId, AbstractSplashLoader.this.getParams(), placement, null, 8, null);
                        if (AbstractSplashLoader.getCloseCallback(AbstractSplashLoader.this) != null) {
                            Callback4 callback4 = AbstractSplashLoader.getCloseCallback(AbstractSplashLoader.this);
                            if (callback4 == null) {
                                Intrinsics.throwNpe();
                            }
                            callback4.onFinished();
                        }
                    }
                };
                RecyclableImageTarget recyclableImageTarget5 = this.loader;
                if (recyclableImageTarget5 == null) {
                    Intrinsics.throwNpe();
                }
                recyclableImageTarget5.setLoadListener(completeAction);
                RecyclableImageTarget recyclableImageTarget6 = this.loader;
                if (recyclableImageTarget6 == null) {
                    Intrinsics.throwNpe();
                }
                recyclableImageTarget6.reset();
                AdEventHelper.INSTANCE.trackShown(AppHolder.services.getEventTracker(), davinciId, getParams(), placement, null, 8, null);
                helper.notifyLoaded(this.failureListener);
                RecyclableImageTarget recyclableImageTarget7 = this.loader;
                if (recyclableImageTarget7 == null) {
                    Intrinsics.throwNpe();
                }
                onLoaderAttached(recyclableImageTarget7);
                if (!(this.loader instanceof NativeAdContent) && !(this.loader instanceof ContainerTarget)) {
                    ArrayList<RecyclableImageTarget> arrayList = this.pendingLoaders;
                    RecyclableImageTarget recyclableImageTarget8 = this.loader;
                    if (recyclableImageTarget8 == null) {
                        Intrinsics.throwNpe();
                    }
                    arrayList.add(recyclableImageTarget8);
                }
                this.loader = (RecyclableImageTarget) null;
                AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
                return;
            }
        }
        AppHolder.services.log(getClassName(), StringDecoder.decode("") + davinciId + StringDecoder.decode(""));
        String error;
        if (this.loader == null) {
            error = StringDecoder.decode("");
        } else {
            error = StringDecoder.decode("");
        }
        reportEvent(error);
        if (this.loader != null) {
            RecyclableImageTarget recyclableImageTarget9 = this.loader;
            if (recyclableImageTarget9 == null) {
                Intrinsics.throwNpe();
            }
            recyclableImageTarget9.clear();
        }
        this.loader = (RecyclableImageTarget) null;
        helper.notifyFailed(this.failureListener);
    }

    public String getCurrentKey() {
        return AppHolder.services.getViewController().getName();
    }

    protected void onLoaderAttached(RecyclableImageTarget loader2) {
        Intrinsics.checkNotNullParameter(loader2, StringDecoder.decode(""));
    }

    protected final void attachLoader(RecyclableImageTarget loader2) {
        Intrinsics.checkNotNullParameter(loader2, StringDecoder.decode(""));
    }

    public final void setShowCallback(CompleteListener showCallback2) {
        this.showCallback = showCallback2;
    }

    public final void setCloseCallback(Callback4 closeCallback2) {
        this.closeCallback = closeCallback2;
    }

    public final void cancelPendingLoaders() {
        ArrayList<RecyclableImageTarget> toCancel = new ArrayList<>(this.pendingLoaders);
        this.pendingLoaders.clear();
        Iterator<RecyclableImageTarget> it = toCancel.iterator();
        while (it.hasNext()) {
            RecyclableImageTarget loader2 = it.next();
            if (loader2 != null) {
                try {
                    loader2.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final String getClassName() {
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, StringDecoder.decode(""));
        return simpleName;
    }
}
