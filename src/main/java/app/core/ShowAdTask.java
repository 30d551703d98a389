/*
 * Shows an already loaded interstitial for a slot after the consent step calls back. onHide first
 * asks AdGate whether the slot is loaded; if not, it reports onResult(false). Otherwise it fetches
 * the loader from the view controller, attaches a progress listener and a load listener, calls
 * reset, and reports onResult(true). When the ad finishes, the load listener removes the slot from
 * AdGate and runs onFinished. onShow only reports failure.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * 广告任务
 */
public final class ShowAdTask implements ViewController.ShowHideCallback {
    /**
     * Never null here, because showInterstitialAd returns early on a null slot before building
     * this task.
     */
    final Integer adSlot;
    final Function1 onResult;
    final Function0 onComplete;
    final Function0 onFinished;

    ShowAdTask(
        Integer adSlot,
        Function1 onResult,
        Function0 onComplete,
        Function0 onFinished
    ) {
        this.adSlot = adSlot;
        this.onResult = onResult;
        this.onComplete = onComplete;
        this.onFinished = onFinished;
    }
        @Override
        public void onHide() {
            // The slot is copied into a Ref holder that the anonymous listeners below read.
            Ref.ObjectRef<Integer> adRef = new Ref.ObjectRef<>();
            adRef.element = adSlot;
            // intValue() relies on the non-null slot guaranteed by the caller.
            Analytics.trackCodeWithLabel(adSlot.intValue(), AdManager.buildKey(AdManager.INSTANCE, StringDecoder.decode("")));
            boolean isLoaded;
            // When AdGate says the slot is not loaded, failure is reported at once and no loader
            // is fetched.
            if (AdGate.INSTANCE.isLoaded((Integer) adSlot)) {
                isLoaded = true;
            } else {
                Function1 onResult1 = onResult;
                if (onResult1 != null) {
                    onResult1.invoke(false);
                }
                isLoaded = false;
            }
            if (isLoaded) {
                if ((Integer) adRef.element == null) {
                    Function1 onResult1 = onResult;
                    if (onResult1 != null) {
                        onResult1.invoke(false);
                    }
                    return;
                }
                // A null loader falls through to the onResult(false) call at the end.
                AdLoader target = AppHolder.services.getViewController().getItem(((Integer) adRef.element).intValue());
                if (target != null) {
                    // Listeners are attached before reset, so events raised from then on reach
                    // them.
                    target.setProgressListener(new OnDismissAction() {
                        @Override
                        public void onComplete() {
                            Analytics.trackWarningCode((Integer) adRef.element, AdManager.buildKey(AdManager.INSTANCE, StringDecoder.decode("")));
                            Function0 complete = onComplete;
                            if (complete != null) {
                                complete.invoke();
                            }
                        }
                    });
                    // Completion tracks the slot, unloads it from AdGate and then runs onFinished,
                    // so AdGate no longer reports the slot as loaded afterwards.
                    target.setLoadListener(new CloseCallback() {
                        @Override
                        public void onFinished() {
                            Analytics.trackInfoCode((Integer) adRef.element, AdManager.buildKey(AdManager.INSTANCE, StringDecoder.decode("")));
                            // Removing the slot means a later request reports not loaded until the
                            // slot is loaded again.
                            AdGate.INSTANCE.unloadAd((Integer) adRef.element);
                            Function0 finished = onFinished;
                            if (finished != null) {
                                finished.invoke();
                            }
                        }
                    });
                    // reset is the last loader call before success is reported; the error-code
                    // tracking follows it.
                    target.reset();
                    Analytics.trackErrorCode((Integer) adRef.element, AdManager.buildKey(AdManager.INSTANCE, StringDecoder.decode("")));
                    // True is reported as soon as the loader is set up, before any progress or
                    // finish event.
                    Function1 onResult1 = onResult;
                    if (onResult1 != null) {
                        onResult1.invoke(true);
                    }
                    if (target != null) {
                        return;
                    }
                }
                // Reached only when getItem returned null for a loaded slot.
                Function1 onResult1 = onResult;
                if (onResult1 != null) {
                    onResult1.invoke(false);
                }
            }
        }

        @Override
        public void onShow() {
            // Reports failure without any tracking or loader lookup.
            Function1 onResult1 = onResult;
            if (onResult1 != null) {
                onResult1.invoke(false);
            }
        }

}
