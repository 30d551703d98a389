/*
 * Ad request that loads a splash ad and exposes it through NotificationAdController. createFetcher
 * starts a load. When a response is applied, applyResponse takes its first item, builds a
 * SplashAdView and wires the view's LaunchCallback events to tracking calls and to the listener
 * set with setListener. Errors from the request or from the view reach the listener through
 * onAdFailed.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.android.cms.ads.splash.SplashAdView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ViewRegistry extends CmsAdRequest implements NotificationAdController {

    private Listener listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    private AdContent config;
    private AdAssetInfo state;
    private SplashAdView splashView;
    /**
     * Weak references let listeners be garbage collected. The map is a plain HashMap and is not
     * synchronized.
     */
    private static Map<Integer, WeakReference<NotificationAdController.Listener>> registry =
            new HashMap<>();

    public ViewRegistry() {
        super(CmsAdContext.getContext());
    }

    private void notifyListener(ActionTarget action) {
        if (listener != null) {
            listener.onAdFailed(action);
        }
    }

    private void sendTracking() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Returns null when the id is absent or its listener has already been collected.
     */
    public static Listener lookup(int adId) {
        WeakReference<Listener> ref = registry.get(adId);
        if (ref != null) {
            Listener listener = ref.get();
            return listener;
        }
        return null;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public SplashAdView getView() {
        return splashView;
    }

    @Override
    public void createFetcher() {
        load(AdEvents.LOAD);
    }

    @Override
    protected void applyResponse(AdApiResponse rtn) {
        // The superclass handles rtn before the response field is read. Only the first item is
        // used, and an empty items list throws IndexOutOfBoundsException here.
        super.applyResponse(rtn);

        adItem = response.items.get(0);
        config = adItem.owner;
        // state is only replaced when the item has an owner; otherwise any earlier value remains.
        if (config != null) {
            state = config.adInfo;
        }
        splashView = AdViewFactory.createSplashView(context, adItem);
        splashView.setViewLoadListener(new LaunchCallback() {
            @Override
            public void onStart() {
                sendLoadTracking();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
                sendShowTracking();
            }

            @Override
            public void onResult(ActionTarget target, String url) {
                // Reports the target with code 0 and the URL, then passes the target to the
                // listener's onAdFailed.
                reportErrorDetail(target, 0, url);
                notifyListener(target);
            }

            @Override
            public void onUrl(String url) {
                // completeLoad receives the URL before the listener hears onAdClicked.
                completeLoad(url);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });

        // Sent after the view and its callback are in place, so a listener calling getView here
        // gets the new view.
        sendTracking();
    }

    @Override
    protected void reportError(ActionTarget action) {
        super.reportError(action);
        // Every error goes to the listener after the superclass has handled it.
        notifyListener(action);
    }

    @Override
    public void setPlacement(String slotId) {
        String prefix = StringDecoder.decode("");

        // Prefixes the slot id with a decoded string, so the placement the superclass receives
        // differs from the caller's value.
        super.setPlacement(prefix + slotId);
    }
}
