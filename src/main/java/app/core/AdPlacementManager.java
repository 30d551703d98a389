/*
 * Keeps one shared manager that collects ad spaces from the app config, preloads each one by its
 * type through Tracker's writer, and serves banner, native and fullscreen show requests. Each
 * request first stores an AdPlacementState under its placement id. It then either uses an ad that
 * is already loaded, or asks the writer to show the placement and waits for the AdListener2 play
 * or pause callback, which looks the state up again by id. Most calls use
 * Tracker.INSTANCE.getWriter() without a null check, so reset, which runs Tracker.init, is
 * expected to come first. Consent and status queries are answered from SDK state, network
 * reachability and activation.
 */
package app.core;

import android.content.Context;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class AdPlacementManager implements ViewController {
    /**
     * Volatile so the double-checked read in Factory.getInstance sees a fully built instance.
     */
    private static volatile AdPlacementManager instance = null;
    /**
     * Config spaces with a non-zero id, keyed by that id; filled only by the constructor.
     */
    private HashMap<Integer, AppConfig.AdSpace> loadedItems;
    /**
     * The values of loadedItems in HashMap iteration order, not config order; preloadAll walks
     * this list.
     */
    private List<AppConfig.AdSpace> preloadList;
    /**
     * State of the latest show request per placement id. createPlacement writes entries, the find
     * helpers and listeners read them, and remove deletes them.
     */
    private final ConcurrentHashMap<Integer, AdPlacementState> placements = new ConcurrentHashMap<>();
    public static final Factory factory = new Factory();

    /**
     * Gathers the enter-skip, exit, enter and resume spaces and then the others list, in that
     * order. Each group has its own try, so a null holder, a null space or a throwing getter costs
     * only that group.
     */
    private AdPlacementManager() {
        ArrayList<AppConfig.AdSpace> searchItems = new ArrayList<>();
        try {
            AppConfig.AdSpaceHolder searchEnter = AppHolder.services.getConfig().getMaterial();
            if (searchEnter != null) {
                AppConfig.AdSpace searchEnter2 = searchEnter.getEnterSkip();
                if (searchEnter2 != null) {
                    searchItems.add(searchEnter2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppConfig.AdSpaceHolder searchEnter3 = AppHolder.services.getConfig().getMaterial();
            if (searchEnter3 != null) {
                AppConfig.AdSpace searchEnter4 = searchEnter3.getExit();
                if (searchEnter4 != null) {
                    searchItems.add(searchEnter4);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            AppConfig.AdSpaceHolder searchEnter5 = AppHolder.services.getConfig().getMaterial();
            if (searchEnter5 != null) {
                AppConfig.AdSpace searchEnter6 = searchEnter5.getEnter();
                if (searchEnter6 != null) {
                    searchItems.add(searchEnter6);
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            AppConfig.AdSpaceHolder searchEnter7 = AppHolder.services.getConfig().getMaterial();
            if (searchEnter7 != null) {
                AppConfig.AdSpace searchEnter8 = searchEnter7.getResume();
                if (searchEnter8 != null) {
                    searchItems.add(searchEnter8);
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        try {
            AppConfig.AdSpaceHolder searchEnter9 = AppHolder.services.getConfig().getMaterial();
            if (searchEnter9 != null) {
                List<AppConfig.AdSpace> others = searchEnter9.getOthers();
                if (others != null) {
                    searchItems.addAll(others);
                }
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        this.loadedItems = new HashMap<>();
        this.preloadList = new ArrayList<>();
        try {
            // Spaces are keyed by id, so a later space with the same id replaces an earlier one
            for (AppConfig.AdSpace next : searchItems) {
                // Spaces whose id is 0 go into neither map nor list. If enter and an entry in
                // others both have id 7, only the one from others is kept.
                if (next.getDavinciId() != 0) {
                    HashMap<Integer, AppConfig.AdSpace> hashMap = this.loadedItems;
                    Integer originOf = next.getDavinciId();
                    hashMap.put(originOf, next);
                }
            }
            Collection<AppConfig.AdSpace> digits2 = this.loadedItems.values();
            this.preloadList.addAll(digits2);
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    @Override // app.core.ViewController
    public AdManagerApi getState() {
        return Tracker.INSTANCE.getWriter();
    }

    @Override // app.core.ViewController
    public void reset() {
        // Tracker is initialized before the forced mode is set and before preloading, because both
        // go through Tracker and its writer.
        Tracker.init(AppHolder.services.getContext(), new DeviceInfoProvider());
        Tracker.setForcedMode(ConsentManager3.factory.getInstance(AppHolder.services.getContext()).isTrackingAllowed());
        preloadAll();
    }

    private final void preloadAll() {
        // Logs the number of spaces and then dispatches each one; an empty list sends no load
        // requests.
        AppHolder.services.log(StringDecoder.decode("") + this.preloadList.size());
        for (AppConfig.AdSpace adSpace : this.preloadList) {
            dispatchItem(adSpace);
        }
    }

    /**
     * Chooses the writer call by matching the space type against PlacementType names: embedded
     * loads a banner with count 1, popup a native ad, strip a splash and incentive a reward.
     * Invalid spaces, and types that match none of these including null, are only logged.
     */
    private final void dispatchItem(AppConfig.AdSpace adSpace) {
        if (!AppConfig.AdSpace.checker.isValid(adSpace)) {
            AppHolder.services.log(StringDecoder.decode(""));
        } else if (Objects.equals(adSpace.getType(), PlacementType.embedded.name())) {
            String loadCount = adSpace.getLoadCount();
            if (loadCount != null) {
                try {
                    Integer.valueOf(Integer.parseInt(loadCount));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // A non-null size equal to the decoded string picks Banner, and any other non-null
            // size picks Rectangle. A null size uses the loadBanner overload without a size.
            if (adSpace.getBannerSize() != null) {
                BannerSize calcPlacementSize = Objects.equals(adSpace.getBannerSize(), StringDecoder.decode("")) ? BannerSize.Banner : BannerSize.Rectangle;
                Tracker.INSTANCE.getWriter().loadBanner(adSpace.getDavinciId(), 1, calcPlacementSize);
                return;
            }
            Tracker.INSTANCE.getWriter().loadBanner(adSpace.getDavinciId(), 1);
        } else if (Objects.equals(adSpace.getType(), PlacementType.popup.name())) {
            Tracker.INSTANCE.getWriter().loadNative(adSpace.getDavinciId());
        } else if (Objects.equals(adSpace.getType(), PlacementType.strip.name())) {
            Tracker.INSTANCE.getWriter().loadSplash(adSpace.getDavinciId());
        } else if (Objects.equals(adSpace.getType(), PlacementType.incentive.name())) {
            Tracker.INSTANCE.getWriter().loadReward(adSpace.getDavinciId());
        } else {
            AppHolder.services.log(StringDecoder.decode("") + adSpace.getType() + StringDecoder.decode(""));
        }
    }

    @Override // app.core.ViewController
    public void load(int placementId) {
        // Shows with no listener, so the caller never learns whether the show succeeded.
        showPlacementWithListener(placementId, null);
    }

    @Override // app.core.ViewController
    public void showPlacementWithListener(int placementId, AdListener2 listener) {
        try {
            AppHolder.services.logInfo(StringDecoder.decode("") + placementId);
            if (Tracker.INSTANCE.getWriter() != null) {
                Tracker.INSTANCE.getWriter().showAd(placementId, listener);
            } else {
                AppHolder.services.log(StringDecoder.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // app.core.ViewController
    public void remove(int placementId) {
        AppHolder.services.logWarning(StringDecoder.decode("") + placementId);
        // The state is read before it is removed, so release runs on the exact object that was
        // mapped. An id with no state still gets the pause call.
        Tracker.INSTANCE.getWriter().pauseAd(placementId);
        AdPlacementState adHolder2 = this.placements.get(Integer.valueOf(placementId));
        this.placements.remove(Integer.valueOf(placementId));
        if (adHolder2 != null) {
            adHolder2.release();
        }
    }

    public NativeAdContent getLoadedAd(int placementId) {
        List<NativeAdContent> tryGetLoadedResults = Tracker.INSTANCE.getWriter().getBannerList(placementId);
        // Returns the first banner in the list, or null when the writer returns null or an empty
        // list.
        if (tryGetLoadedResults == null || tryGetLoadedResults.size() <= 0) {
            return null;
        }
        return tryGetLoadedResults.get(0);
    }

    @Override // app.core.ViewController
    public void loadAd(final int placementId, ClosableCallback callback) {
        NativeAdContent loadedAd = getLoadedAd(placementId);
        if (loadedAd != null) {
            callback.onResult(loadedAd);
            return;
        }
        createPlacement(placementId, null, null, (Callback2) callback);
        showPlacementWithListener(placementId, new AdListener2() {
            @Override // app.core.AdListener2
            public void play() {
                // The callback is looked up by id when play fires, so a newer request for the same
                // id receives this result instead of the original caller.
                ClosableCallback closableCallback = findCallback(placementId);
                NativeAdContent loadedAd2 = getLoadedAd(placementId);
                if (loadedAd2 != null) {
                    if (closableCallback != null) {
                        closableCallback.onResult(loadedAd2);
                    }
                } else if (closableCallback != null) {
                    // Play without a loaded ad counts as a failure and closes the callback.
                    closableCallback.onClose();
                }
            }

            @Override // app.core.AdListener2
            public void pause() {
                ClosableCallback closableCallback = findCallback(placementId);
                if (closableCallback != null) {
                    closableCallback.onClose();
                }
            }
        });
    }

    @Override // app.core.ViewController
    public AdLoader getItem(int placementId) {
        return Tracker.INSTANCE.getWriter().getNativeAd(placementId);
    }

    public RewardAd getFullscreenAd(int placementId) {
        return Tracker.INSTANCE.getWriter().getRewardAd(placementId);
    }

    @Override // app.core.ViewController
    public void loadIntoView(int placementId, WKBaseMaterialViewCompat container, AdViewSource callback, OnDismissAction task, ClosableCallback listener) {
        // Uses an offset of 0 and turns tracking on.
        loadIntoViewWithOffset(placementId, container, callback, 0.0f, task, listener);
    }

    public void loadIntoViewWithOffset(int placementId, WKBaseMaterialViewCompat container, AdViewSource callback, float heightVal, OnDismissAction task, ClosableCallback listener) {
        loadIntoViewInternal(placementId, container, callback, heightVal, task, listener, true);
    }

    public void loadIntoViewInternal(final int placementId, WKBaseMaterialViewCompat container, AdViewSource callback, float heightVal, OnDismissAction task, ClosableCallback listener, final boolean withTrack) {
        // The request id is a hex digest of the app id, a decoded separator and the current time
        // in milliseconds. It ties together the opening show event, the later show report and the
        // default click report.
        final String requestId = HashUtils.instance.digestHex(AppHolder.services.getAppId() + StringDecoder.decode("") + System.currentTimeMillis());
        // With no dismiss action, a BannerImpressionListener reports the click under this request
        // id. The listener is stored so the play and pause handlers can find it; no close handler
        // is set.
        final AdPlacementState createPlacement = createPlacement(placementId, task != null ? task : new BannerImpressionListener(placementId, requestId), null, (Callback2) listener);
        createPlacement.setMaterialView(container);
        createPlacement.setAdCallback(callback);
        if (withTrack) {
            // This first event is sent before anyone knows whether an ad is available.
            AppHolder.services.getEventTracker().showAd(placementId, requestId);
        }
        NativeAdContent loadedAd = getLoadedAd(placementId);
        if (loadedAd != null) {
            try {
                // This is the DelegatingShowCallback that createPlacement has just stored,
                // wrapping the dismiss action.
                DelegatingShowCallback listener2 = findListener(placementId);
                if (listener2 != null) {
                    loadedAd.setProgressListener(listener2);
                }
                // mask 4: the fourth argument takes its default value
                WKBaseMaterialViewCompat.bindAdWithDefaults(container, callback, loadedAd, 0, 4, null);
                if (withTrack) {
                    // mask 4: the third argument takes its default value
                    EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), placementId, requestId, null, 4, null);
                }
                if (listener != null) {
                    listener.onResult(loadedAd);
                }
            } catch (Exception e) {
                // A failure while binding or reporting closes the listener, so the caller still
                // gets an answer.
                if (listener != null) {
                    listener.onClose();
                }
                e.printStackTrace();
            }
        } else {
            showPlacementWithListener(placementId, new AdListener2() {
                @Override // app.core.AdListener2
                public void play() {
                    ClosableCallback closableCallback = findCallback(placementId);
                    // The state is read again because remove or a newer request may have changed
                    // it while the show was pending.
                    AdPlacementState adHolder2 = placements.get(placementId);
                    // The view comes from the current state, but the ad callback is checked on
                    // this request's own state. When either is missing, the listener is closed.
                    if ((adHolder2 != null ? adHolder2.getMaterialView() : null) != null && createPlacement.getAdCallback() != null) {
                        NativeAdContent loadedAd2 = getLoadedAd(placementId);
                        WKBaseMaterialViewCompat materialView = adHolder2.getMaterialView();
                        if (loadedAd2 != null) {
                            DelegatingShowCallback listener2 = findListener(placementId);
                            if (listener2 != null) {
                                loadedAd2.setProgressListener(listener2);
                            }
                            if (materialView != null) {
                                WKBaseMaterialViewCompat.bindAdWithDefaults(materialView, adHolder2.getAdCallback(), loadedAd2, 0, 4, null);
                            }
                            if (withTrack) {
                                EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), placementId, requestId, null, 4, null);
                            }
                            if (closableCallback != null) {
                                closableCallback.onResult(loadedAd2);
                            }
                        } else if (closableCallback != null) {
                            closableCallback.onClose();
                        }
                        return;
                    }
                    if (closableCallback != null) {
                        closableCallback.onClose();
                    }
                }

                @Override // app.core.AdListener2
                public void pause() {
                    ClosableCallback closableCallback = findCallback(placementId);
                    if (closableCallback != null) {
                        closableCallback.onClose();
                    }
                }
            });
        }
    }

    public void showFullscreenInternal(Context context, final int placementId, LoadProgressCallback task, OnDismissAction listener, CloseCallback callback, SelectableCallback callback2, final boolean withTrack) {
        final String requestId = HashUtils.instance.digestHex(AppHolder.services.getAppId() + StringDecoder.decode("") + System.currentTimeMillis());
        // With no dismiss action, a FullscreenImpressionListener reports clicks under this request
        // id. Close callback and selectable callback are stored for the deferred path.
        AdPlacementState createPlacement = createPlacement(placementId, listener != null ? listener : new FullscreenImpressionListener(placementId, requestId), callback, (Callback2) callback2);
        createPlacement.setContext(context);
        // The progress callback is stored wrapped, and only the deferred path attaches it.
        createPlacement.setTask(new DelegatingCallback(task));
        if (withTrack) {
            AppHolder.services.getEventTracker().showAd(placementId, requestId);
        }
        RewardAd fullscreenAd = getFullscreenAd(placementId);
        // On this path the caller's own listeners are attached directly, not the delegating
        // wrappers held in the state.
        if (fullscreenAd != null) {
            if (listener != null) {
                fullscreenAd.setProgressListener(listener);
            }
            if (callback != null) {
                fullscreenAd.setLoadListener(callback);
            }
            if (task != null) {
                fullscreenAd.setCallback(task);
            }
            fullscreenAd.canHandle(context);
            if (withTrack) {
                EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), placementId, requestId, null, 4, null);
            }
            if (callback2 != null) {
                callback2.onSelect(fullscreenAd);
            }
            return;
        }
        showPlacementWithListener(placementId, new AdListener2() {
            @Override // app.core.AdListener2
            public void play() {
                AppHolder.services.log(StringDecoder.decode(""));
                ViewController.SelectableCallback selectableCallback = findCallback(placementId);
                AdPlacementState adHolder2 = placements.get(placementId);
                // A missing state or context, for example after remove, dismisses instead of
                // showing.
                if (adHolder2 == null || adHolder2.getContext() == null) {
                    if (selectableCallback != null) {
                        selectableCallback.onDismiss();
                    }
                    return;
                }
                Context context2 = adHolder2.getContext();
                RewardAd fullscreenAd2 = getFullscreenAd(placementId);
                if (fullscreenAd2 == null || context2 == null) {
                    if (selectableCallback != null) {
                        selectableCallback.onDismiss();
                    }
                    return;
                }
                // The deferred path attaches the wrappers stored by createPlacement, so a null
                // action or callback given by the caller still yields non-null listeners here.
                DelegatingShowCallback listener2 = findListener(placementId);
                DelegatingCloseCallback dismissListener = findCloseHandler(placementId);
                LoadProgressCallback task2 = findContent(placementId);
                if (listener2 != null) {
                    fullscreenAd2.setProgressListener(listener2);
                }
                if (dismissListener != null) {
                    fullscreenAd2.setLoadListener(dismissListener);
                }
                if (task2 != null) {
                    fullscreenAd2.setCallback(task2);
                }
                fullscreenAd2.canHandle(context2);
                if (withTrack) {
                    EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), placementId, requestId, null, 4, null);
                }
                if (selectableCallback != null) {
                    selectableCallback.onSelect(fullscreenAd2);
                }
            }

            @Override // app.core.AdListener2
            public void pause() {
                AppHolder.services.log(StringDecoder.decode(""));
                ViewController.SelectableCallback selectableCallback = findCallback(placementId);
                if (selectableCallback != null) {
                    selectableCallback.onDismiss();
                }
            }
        });
    }

    @Override // app.core.ViewController
    public void showFullscreen(Context context, int placementId, LoadProgressCallback task, OnDismissAction listener, CloseCallback callback, SelectableCallback callback2) {
        // Turns tracking on.
        showFullscreenInternal(context, placementId, task, listener, callback, callback2, true);
    }

    @Override // app.core.ViewController
    public void requestConsent(final ShowHideCallback callback) {
        boolean isNetworkAvailable;
        try {
            HashUtils hashUtils = HashUtils.instance;
            Context context = AppHolder.services.getContext().getApplicationContext();
            // When the network check throws, the answer is left to the SDK callback through
            // ConsentForwarder.
            isNetworkAvailable = hashUtils.isNetworkAvailable(context);
        } catch (Exception e) {
            AppHolder.services.addCallback(new ConsentForwarder(callback));
            e.printStackTrace();
            return;
        }
        if (AppHolder.services.getSdkState() != null && AppHolder.services.getSdkState() != AppHolder.SdkState.NONE) {
            // With a known SDK state, the callback is hidden only when the network is up and the
            // app is activated; either one missing means it is shown.
            if (isNetworkAvailable && ActivationManager2.INSTANCE.isActivated(AppHolder.services.getContext())) {
                callback.onHide();
            } else {
                callback.onShow();
            }
        } else {
            // Answer once the SDK state is known
            AppHolder.services.addCallback(new PermissionForwarder(callback));
        }
    }

    @Override // app.core.ViewController
    public String getName() {
        // Later checks override earlier ones: not activated always gives Delta, then unknown SDK
        // state gives Gamma, then offline gives Beta, otherwise Alpha. For example, offline with
        // state NONE while activated gives Gamma.
        String str = ViewController.constants.getKeyAlpha();
        HashUtils hashUtils = HashUtils.instance;
        Context context = AppHolder.services.getContext().getApplicationContext();
        if (!hashUtils.isNetworkAvailable(context)) {
            str = ViewController.constants.getKeyBeta();
        }
        if (AppHolder.services.getSdkState() == null || AppHolder.services.getSdkState() == AppHolder.SdkState.NONE) {
            str = ViewController.constants.getKeyGamma();
        }
        if (!ActivationManager2.INSTANCE.isActivated(AppHolder.services.getContext())) {
            return ViewController.constants.getKeyDelta();
        }
        return str;
    }

    @Override // app.core.ViewController
    public boolean isEnabled(int placementId) {
        // Readiness comes from the writer alone; the stored placement state plays no part.
        return Tracker.INSTANCE.getWriter().isReady(placementId);
    }

    /**
     * Wraps the action and the close callback even when they are null, and puts the state under
     * the id, replacing any earlier entry. Only remove calls release.
     */
    private final AdPlacementState createPlacement(int placementId, OnDismissAction task, CloseCallback listener, Callback2 callback) {
        AdPlacementState item = new AdPlacementState(placementId, new DelegatingShowCallback(task), new DelegatingCloseCallback(listener), callback);
        this.placements.put(Integer.valueOf(placementId), item);
        return item;
    }

    /**
     * Returns null when no state is stored for the id; the same holds for the other find helpers.
     */
    private final DelegatingShowCallback findListener(int placementId) {
        AdPlacementState adHolder2 = this.placements.get(Integer.valueOf(placementId));
        if (adHolder2 != null) {
            return adHolder2.getAdFirstLayer();
        }
        return null;
    }

    private final DelegatingCloseCallback findCloseHandler(int placementId) {
        AdPlacementState adHolder2 = this.placements.get(Integer.valueOf(placementId));
        if (adHolder2 != null) {
            return adHolder2.getAdSecondLayer();
        }
        return null;
    }

    private final LoadProgressCallback findContent(int placementId) {
        AdPlacementState adHolder2 = this.placements.get(Integer.valueOf(placementId));
        if (adHolder2 != null) {
            return adHolder2.getTask();
        }
        return null;
    }

    /**
     * The cast is unchecked, so a listener of another Callback2 type fails with ClassCastException
     * where the caller assigns the result.
     */
    private final <T extends Callback2> T findCallback(int placementId) {
        AdPlacementState adHolder2 = this.placements.get(Integer.valueOf(placementId));
        if (adHolder2 != null) {
            return (T) adHolder2.getListener();
        }
        return null;
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The second read inside the lock keeps two threads from both building an instance.
         * Registration with AppHolder.services happens once, on the thread that built it.
         */
        public final AdPlacementManager getInstance() {
            AdPlacementManager adPlacementManager = AdPlacementManager.instance;
            if (adPlacementManager == null) {
                synchronized (this) {
                    adPlacementManager = AdPlacementManager.instance;
                    if (adPlacementManager == null) {
                        adPlacementManager = new AdPlacementManager();
                        AdPlacementManager.instance = adPlacementManager;
                        AppHolder.services.register(adPlacementManager);
                    }
                }
            }
            return adPlacementManager;
        }
    }
}
