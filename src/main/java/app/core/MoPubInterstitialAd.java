/*
 * Wraps a MoPub interstitial as an AdProgressTask and turns its listener callbacks into the base
 * class's notifications. Shown, clicked and dismissed map to notifyOpened, notifyDismissed and
 * notifyCompleted. The loaded and failed callbacks do nothing. With a null interstitial, show does
 * nothing, and destroy2 posts the destroy to the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public final class MoPubInterstitialAd  extends AdProgressTask {
 private final MoPubInterstitial interstitial;

 public MoPubInterstitialAd(MoPubInterstitial str) {
  this.interstitial = str;
  MoPubInterstitial instance = this.interstitial;
  // The listener is attached only when an interstitial was passed; with null, no callbacks reach
  // this object.
  if (instance != null) {
   instance.setInterstitialAdListener((MoPubInterstitial.InterstitialAdListener)(new MoPubInterstitial.InterstitialAdListener() {
    @Override
    public void onInterstitialLoaded(MoPubInterstitial p0) {
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial p0, MoPubErrorCode p1) {
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial p0) {
     MoPubInterstitialAd.this.notifyOpened();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial p0) {
     MoPubInterstitialAd.this.notifyDismissed();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial p0) {
     MoPubInterstitialAd.this.notifyCompleted();
    }
   }));
  }

 }

 @Override
 public int getAdType() {

  return EventCodes.INSTANCE.getCode31();
 }

 @Override
 public void show() {
  MoPubInterstitial interstitial = this.interstitial;
  if (interstitial != null) {
   interstitial.show();
  }

 }

 @Override
 public void destroy2() {
  (new Handler(Looper.getMainLooper())).post((Runnable)(new Runnable() {
   @Override
   public final void run() {
    try {
     MoPubInterstitial interstitial = MoPubInterstitialAd.getInterstitial(MoPubInterstitialAd.this);
     if (interstitial != null) {
      interstitial.destroy();
     }
    } catch (Exception e) {
     e.printStackTrace();
    }

   }
  }));
 }

 /**
  * Lets the anonymous Runnable read the private interstitial field.
  */
 public static final MoPubInterstitial getInterstitial(MoPubInterstitialAd $this) {
  return $this.interstitial;
 }
}
