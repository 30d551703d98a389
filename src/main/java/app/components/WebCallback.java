/*
 * Listener that WebViewController calls on bridge and page events, forwarding most of them to
 * static helpers of the owning WebActivity. For an ad-load request it starts AdGate with two
 * callbacks that report back to the page: AdShownNotifier on success and AdFailedNotifier on
 * failure. It then records the unit as pending on the activity. Later range and progress events
 * pass the same ad unit id on to WebActivity's show and status helpers.
 */
package app.components;

import android.view.View;
import android.webkit.WebView;

import app.core.AdGate;
import workout.fit.health.abs.fat.muscle.R;
import app.core.IntentHandlingActivity;
import app.core.Navigator;
import app.core.ValueFlag;
import app.core.WebViewController;

import workout.fit.health.abs.fat.muscle.view.FPLoadingView;
import workout.fit.health.abs.fat.muscle.view.FPWebErrorView;
import kotlin.jvm.functions.Function0;

public final class WebCallback implements WebViewController.WebViewListener {
  final WebActivity activity;

  @Override
  public void onBridgeMessage(String argument) {
    // The flag is set before the argument is stored, and the pair is kept on the activity for
    // later use.
    WebActivity.setHasPendingArgument(activity, true);
    WebActivity.setPendingArgument(activity, argument);
  }

  @Override
  public void onBridgeCall() {
    // Opens a screen for a result; the cast requires WebActivity to be an IntentHandlingActivity.
    Navigator.openForResult((IntentHandlingActivity) activity);
  }

  @Override
  public void onRangeProgress(int requestId, int adsTuId) {
    AdGate loader = AdGate.INSTANCE;
    // Both callbacks capture this listener and the unit id, so they reach the same activity's
    // bridge when AdGate calls back.
    Function0 onShown = new AdShownNotifier(this, adsTuId);
    Function0 onFailed = new AdFailedNotifier(this, adsTuId);
    // Loads a single unit, created through ValueFlag.FACTORY with the id and true.
    loader.loadAds(new ValueFlag[]{ValueFlag.FACTORY.create(adsTuId, true)}, onShown, onFailed);
    // Recorded after loading starts. The callbacks above may run before or after this, depending
    // on AdGate.
    WebActivity.setPendingAdId(activity, adsTuId);
  }

  @Override
  public void onRangeStart(int requestId, int adsTuId) {
    // The range events only forward the unit id; requestId is not used here.
    WebActivity.requestAdShow(activity, adsTuId);
  }

  @Override
  public void onRangeEnd(int requestId, int adsTuId) {
    WebActivity.handleAdStatus(activity, adsTuId);
  }

  @Override
  public void onProgressUpdate(int adsTuId) {
    WebActivity.showAdInternal(activity, adsTuId);
  }

  @Override
  public void onProgressStart(int adsTuId) {
    WebActivity.showRewardAdOnEvent(activity, adsTuId);
  }

  @Override
  public void onLoadStart() {
  }

  @Override
  public void onLoadSuccess() {
    FPLoadingView loadingView = (FPLoadingView) activity.findViewCached(R.id.loading_view);
    if (loadingView != null) {
      loadingView.hide();
    }

    FPWebErrorView errorView = (FPWebErrorView) activity.findViewCached(R.id.view_web_load_error);
    if (errorView != null) {
      errorView.setVisibility(View.VISIBLE);
    }

    WebView webView = WebActivity.getWebView(activity);
    if (webView != null) {
      webView.setVisibility(View.GONE);
    }

  }

  @Override
  public void onPageError() {
    if (WebActivity.isLoading(activity)) {
      WebActivity.setLoading(activity, false);
      FPLoadingView loadingView = (FPLoadingView) activity.findViewCached(R.id.loading_view);
      if (loadingView != null) {
        loadingView.hide();
      }
    }

    FPWebErrorView errorView = (FPWebErrorView) activity.findViewCached(R.id.view_web_load_error);
    if (errorView != null) {
      errorView.setVisibility(View.GONE);
    }

    WebView webView = WebActivity.getWebView(activity);
    if (webView != null) {
      webView.setVisibility(View.VISIBLE);
    }

  }

  WebCallback(WebActivity activity) {
    this.activity = activity;
  }
}
