/*
 * Base class for Vungle-backed AdTasks. loadAd asks the Vungle SDK whether the placement has a
 * cached ad and whether the SDK is initialized. It then either hands off to the subclass's load,
 * starts a Vungle load, waits on VungleInitManager, or dispatches a message. playRequested lets a
 * cached ad go to load only once until clearPlayRequest resets it, which
 * VunglePlayAdapter.destroy2 does.
 */
package app.core;

import android.content.Context;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;
import kotlin.jvm.internal.Intrinsics;

public abstract class VungleAdLoader extends AdTask {

    private final LoadAdCallback loadCallback = new LoadAdCallback() {
    };

    /**
     * Set when a cached ad has been handed to load; only clearPlayRequest clears it.
     */
    private boolean playRequested;
    /**
     * Set at the start of each loadAd; it stays true while a Vungle load or SDK initialization is
     * pending.
     */
    private boolean loading;

    public VungleAdLoader(int priority, String placement) {
        super(priority, placement);
        Intrinsics.checkNotNull(placement, StringDecoder.decode(""));
    }

    @Override
    public void reset() {
    }

    @Override
    public int getCacheSize() {
        return 21;
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void loadAd(Context context, int adCount) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        boolean canPlay;
        boolean sdkInitialized;
        // Any exception from these SDK queries is dispatched as an error and ends the call before
        // the consent update or any state change.
        try {
            canPlay = Vungle.canPlayAd(getPlacement());
            sdkInitialized = Vungle.isInitialized();
        } catch (Exception e) {
            dispatchError(e);
            return;
        }
        loading = true;
        VungleConsentManager.instance.updateVungleConsent();
        // A cached ad is used once; otherwise load it, or wait for the SDK to initialize.
        if (!playRequested && canPlay) {
            playRequested = true;
            loading = false;
            load();
        } else if (!canPlay) {
            if (sdkInitialized) {
                Vungle.loadAd(getPlacement(), loadCallback);
            } else {
                VungleInitManager.INSTANCE.getInstance().addCallback(this);
            }
        } else {
            // Reached when an ad is cached but was already handed to load, so a message is
            // dispatched instead of a second load.
            loading = false;
            dispatchMessage(StringDecoder.decode(""));
        }
    }

    public final void clearPlayRequest() {
        playRequested = false;
    }

    public abstract void load();
}
