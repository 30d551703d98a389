/*
 * Hosts a full-screen WebView page and lets the page's script, through a WebViewController bridge,
 * ask for interstitial, banner and reward ads, with each outcome reported back to the script.
 * onCreate stores the title, tag and URL from the intent, builds the bridge (which loads the URL),
 * wires the error view's close and retry actions, registers on the event bus, and for qualifying
 * ad modes logs an event and preloads an ad. Ad results arrive via onActivityResult or loader
 * callbacks and are either reported at once or parked in pending fields that onResume consumes, at
 * most one per resume. onDestroy releases ads, the bridge and the WebView and unregisters from the
 * bus.
 */
package app.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import app.core.AdManager;
import app.core.AdGate;
import app.core.AdRewardLoader;
import app.core.ColorPicker;
import app.core.AppHolder;
import app.core.HashUtils;
import workout.fit.health.abs.fat.muscle.R;
import app.core.EventBusHelper;
import app.core.EventTrackerApi;
import app.core.IntentHandlingActivity;
import org.greenrobot.eventbus.Subscribe;
import app.core.SignInType;
import app.core.StringDecoder;
import app.core.LoginState;
import app.core.ValueFlag;
import app.core.WebViewController;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import workout.fit.health.abs.fat.muscle.view.FPLoadingView;
import workout.fit.health.abs.fat.muscle.view.FPWebErrorView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WebActivity extends IntentHandlingActivity {
  /**
   * Intent keys read by handleIntent; note that the value under EXTRA_SUBTITLE is stored in
   * analyticsTag, not shown as a subtitle.
   */
  public static final String EXTRA_TITLE = StringDecoder.decode("");
  public static final String EXTRA_SUBTITLE = StringDecoder.decode("");
  public static final String EXTRA_SOURCE = StringDecoder.decode("");
  public static final String EXTRA_URL = StringDecoder.decode("");
  public static final String EXTRA_ID = StringDecoder.decode("");

  /**
   * Holds one KProperty describing the lazy ad-mode value; the value itself always comes from
   * adsTuIdLazy.
   */
  static final KProperty[] propertyDelegates;

  public static final class Launcher {
    private Launcher() {
    }

    public Launcher(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Does nothing when context is null or url is null or empty; otherwise packs the url, the int
     * ad mode and the tag as three extras and starts the activity from the given context.
     */
    public final void start(Context context, String url, int adsTuId, String tag) {
      if (context != null && !TextUtils.isEmpty((CharSequence) url)) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(StringDecoder.decode(""), url);
        intent.putExtra(StringDecoder.decode(""), adsTuId);
        intent.putExtra(StringDecoder.decode(""), tag);
        context.startActivity(intent);
      }
    }

  }


  /**
   * Shared launcher; the null marker only selects the public constructor.
   */
  public static final WebActivity.Launcher LAUNCHER = new WebActivity.Launcher(null);

  /**
   * Created on first use by findViewCached; maps view ids to views found in the layout.
   */
  private HashMap viewCache8;

  /**
   * Created on the first reward request by showDoubleRewardAd or showRewardAdLoading, and its
   * callback is set only at creation, so whichever of the two runs first decides the callback used
   * by later calls of both.
   */
  private AdRewardLoader rewardAd;

  /**
   * Int ad mode read from the launching intent on first access (0 when there is no intent or no
   * extra); values 2 to 6 enable ad work via isAdStatusReady.
   */
  private final Lazy adsTuIdLazy;

  /**
   * Starts as "" and is replaced by the EXTRA_SUBTITLE value; initAdsTracking turns a null here
   * back into "" before logging.
   */
  private String analyticsTag;

  /**
   * Null until initPushToken runs in onCreate, so every use checks for null first.
   */
  private WebViewController jsBridge;

  private String title;

  private String url;

  /**
   * Ad item chosen by initAdsTracking; -1 means none and makes launchOnFinish and releaseAds skip
   * it.
   */
  private int adType;

  /**
   * Ad id last requested by the page or returned in a 1003 result; -1 means none.
   */
  private int pendingAdId;

  /**
   * Starts at -1 and is mapped through ColorPicker.getItemId before reportRewardShown and
   * releaseAds use it.
   */
  private int placementId;

  /**
   * Set by handleRewardIntent and cleared in onResume once the interstitial for pendingAdId is
   * requested.
   */
  private boolean hasPendingReward;

  /**
   * Script argument held until the next onResume, which passes it to the bridge and resets it to
   * "".
   */
  private String pendingArgument;

  private boolean hasPendingArgument;

  /**
   * Starts at -1; passed to the reward loader both when showing the double-reward ad and when
   * releasing.
   */
  private int rewardPlacement;

  private boolean isLoading;

  /**
   * Set by showRewardAdLoading before the ad is shown so the loader callbacks can report which
   * video the result belongs to; -1 means none.
   */
  private int rewardVideoId;

  /**
   * Built in the constructor from the context held by AppHolder.services, so it exists before
   * onCreate adds it to the window.
   */
  private WebView webView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(workout.fit.health.abs.fat.muscle.R.layout.ac);
    // Added after setContentView so the WebView fills the window on top of the inflated layout.
    addContentView((View) webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    if (getIntent() != null) {
      Intent intent = this.getIntent();
      // Passing false only stores the extras; the first page load happens in initPushToken, which
      // must run after this so url is already set.
      this.handleIntent(intent, false);
    }

    // Order matters: the bridge loads the url stored above, and initAdsTracking logs the
    // analyticsTag stored above.
    this.initPushToken();
    this.setupErrorViews();
    this.initAdsTracking();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Passing true makes a new intent with a non-empty URL load it straight into the existing
    // WebView.
    this.handleIntent(intent, true);
  }

  @Override
  public void onResume() {
    super.onResume();
    webView.onResume();
    WebViewController bridge;
    // When the bridge reports ready and the user is not logged in, a script is run; the ready flag
    // is then cleared, so this happens only on the first resume after the bridge sets it again.
    if (jsBridge != null) {
      bridge = jsBridge;
      if (bridge != null && bridge.isReady()) {
        if (!LoginState.INSTANCE.isLoggedIn()) {
          webView.evaluateJavascript(StringDecoder.decode(""), null);
        }
      }
    }

    if (jsBridge != null) {
      bridge = jsBridge;
      if (bridge != null) {
        bridge.setReady(false);
      }
    }

    // A reward result parked by handleRewardIntent wins over a pending script argument; only one
    // of the two is handled per resume.
    if (this.hasPendingReward && (this.pendingAdId != -1)) {
      this.hasPendingReward = false;
      AdManager controller = AdManager.INSTANCE;
      Integer adId = pendingAdId;
      // Reports true with pendingAdId to the page once the interstitial succeeds.
      final class ShowOnSuccess extends Lambda implements Function0 {
        public final void notifyShown() {
          WebViewController jsBridge = WebActivity.getJsBridge(WebActivity.this);
          if (jsBridge != null) {
            jsBridge.invokeScriptBoolInt(true, WebActivity.getPendingAdId(WebActivity.this));
          }

        }

        @Override
        public Object invoke() {
          notifyShown();
          return Unit.INSTANCE;
        }

        ShowOnSuccess() {
          super(0);
        }
      }

      Function0<Unit> onSuccess = new ShowOnSuccess();
      // Reports false with pendingAdId only when the result callback says the ad was not shown; a
      // true result is left to the success callback.
      final class ShowOnResult extends Lambda implements Function1 {
        public final void handleResult(boolean shown) {
          if (!shown) {
            WebViewController jsBridge = WebActivity.getJsBridge(WebActivity.this);
            if (jsBridge != null) {
              jsBridge.invokeScriptBoolInt(false, WebActivity.getPendingAdId(WebActivity.this));
            }
          }

        }

        @Override
        public Object invoke(Object shown) {
          handleResult(((Boolean) shown).booleanValue());
          return Unit.INSTANCE;
        }


        ShowOnResult() {
          super(1);
        }
      }

      AdManager.showInterstitialAd$default(controller, adId, null, new ShowOnResult(), null, onSuccess, 10, null);
    } else if (this.hasPendingArgument) {
      this.hasPendingArgument = false;
      bridge = jsBridge;
      if (bridge != null) {
        bridge.invokeScript(pendingArgument);
      }

      pendingArgument = "";
    }

  }

  @Override
  public void onPause() {
    super.onPause();
    webView.onPause();
  }

  private final void initPushToken() {
    // The bridge receives this activity, the WebView and the ad mode, then loads the url; the
    // WebCallback listener is attached only after the load call.
    jsBridge = new WebViewController(this, webView, isActivityRegistered());
    WebViewController bridge = jsBridge;
    if (bridge != null) {
      bridge.load(url);
    }

    bridge = jsBridge;
    if (bridge != null) {
      bridge.setListener(new WebCallback(this));
    }

  }

  /**
   * Each field changes only when its extra is present, so a new intent without a title keeps the
   * previous title; the URL is loaded here only for new intents, non-empty URLs and an existing
   * WebView.
   */
  private final void handleIntent(Intent intent, boolean isNewIntent) {
    if (intent.hasExtra(EXTRA_TITLE)) {
      title = intent.getStringExtra(EXTRA_TITLE);
    }

    if (intent.hasExtra(EXTRA_SUBTITLE)) {
      analyticsTag = intent.getStringExtra(EXTRA_SUBTITLE);
    }

    if (intent.hasExtra(EXTRA_URL)) {
      url = intent.getStringExtra(EXTRA_URL);
      if (isNewIntent && !TextUtils.isEmpty((CharSequence) url) && webView != null) {
        webView.loadUrl(url);
      }
    }

  }

  @Override
  public void onDestroy() {
    // Teardown order: hide the loading view, release ads, release the bridge, stop and destroy the
    // WebView, then unregister from the event bus.
    super.onDestroy();
    FPLoadingView loadingView = (FPLoadingView) this.findViewCached(R.id.loading_view);
    if (loadingView != null) {
      loadingView.hide();
    }

    this.releaseAds();
    if (jsBridge != null) {
      WebViewController bridge = jsBridge;
      if (bridge != null) {
        bridge.release();
      }
    }

    if (webView != null) {
      WebView view = webView;
      view.stopLoading();
      view.clearHistory();
      view.removeAllViews();
      view.destroy();
    }

    EventBusHelper.getInstance().unregister(this);
  }

  @Override
  public void finish() {
    super.finish();
    // Runs after super.finish, so every finish call, including the error view's close action, may
    // launch the ad screen.
    this.launchOnFinish();
  }

  private final void launchOnFinish() {
    // Needs an ad mode of 2 to 6, a chosen adType and that ad already loaded; for example mode 2
    // with its item loaded launches RainActivity with true.
    if ((this.isAdStatusReady(this.isActivityRegistered())) && (adType != -1) && AdGate.INSTANCE.isLoaded(adType)) {
      RainActivity.launcher.launch(this, this, adType, true);
    }

  }

  @Override
  public void onBackPressed() {
    // With no network the default back handling runs at once; otherwise the page decides, and if
    // the WebView is null nothing happens.
    if (!HashUtils.instance.isNetworkAvailable(this)) {
      super.onBackPressed();
    } else {
      WebView view = webView;
      if (view != null) {
        view.evaluateJavascript(StringDecoder.decode(""), new ValueCallback() {
              @Override
              public void onReceiveValue(Object value) {
                this.handleResult((String) value);
              }

              public final void handleResult(String result) {
                // Any script result other than the fixed decoded value goes back through the
                // superclass handler, skipping this override so the page is not asked again.
                if (!Intrinsics.areEqual((Object) result, (Object) StringDecoder.decode(""))) {
                  WebActivity.callSuperBackPressed(WebActivity.this);
                }

              }

        });
      }
    }

  }

  private final void setupErrorViews() {
    // Registration happens here, which is what lets onResponseLoginStatusEvent receive events;
    // onDestroy undoes it.
    EventBusHelper.getInstance().register(this);

    final class CloseAction extends Lambda implements Function0 {
      public final void close() {
        WebActivity.this.finish();
      }

      @Override
      public Object invoke() {
        close();
        return Unit.INSTANCE;
      }

      CloseAction() {
        super(0);
      }
    }

    CloseAction close = new CloseAction();
    ((FPWebErrorView) this.findViewCached(R.id.view_web_load_error)).setOnClose((Function0) close);

    final class RetryAction extends Lambda implements Function0 {
      /**
       * Ignored while url is empty; otherwise shows the loading view, marks isLoading and asks the
       * bridge to reload.
       */
      public final void retry() {
        if (!TextUtils.isEmpty((CharSequence) WebActivity.getUrl(WebActivity.this))) {
          FPLoadingView loadingView = (FPLoadingView) WebActivity.this.findViewCached(R.id.loading_view);
          if (loadingView != null) {
            loadingView.show();
          }

          WebActivity.setLoading(WebActivity.this, true);
          WebViewController bridge = WebActivity.getJsBridge(WebActivity.this);
          if (bridge != null) {
            bridge.reload();
          }
        }
      }

      @Override
      public Object invoke() {
        retry();
        return Unit.INSTANCE;
      }

      RetryAction() {
        super(0);
      }
    }

    RetryAction retry = new RetryAction();
    ((FPWebErrorView) this.findViewCached(R.id.view_web_load_error)).setOnRetry((Function0) retry);
  }

  /**
   * Delivered on the main thread; only SIGN_IN with a logged-in state acts, running the bridge
   * script first and then the preference script.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public final void onResponseLoginStatusEvent(SignInType event) {
    switch (event) {
      case SIGN_IN:
        if (LoginState.INSTANCE.isLoggedIn()) {
          WebViewController bridge = jsBridge;
          if (bridge != null) {
            bridge.runScript();
          }

          bridge = jsBridge;
          if (bridge != null) {
            bridge.invokeScriptWithPreference();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Only for ad modes 2 to 6: logs the tag, then picks the ad item, e.g. mode 2 gives ColorPicker
   * item 7, mode 5 gives item 17, and modes 3, 4 and 6 give -1, and requests loading of that
   * adType.
   */
  private final void initAdsTracking() {
    if (this.isAdStatusReady(this.isActivityRegistered())) {
      EventTrackerApi tracker = AppHolder.services.getEventTracker();
      String eventName = StringDecoder.decode("");
      String tag = analyticsTag;
      String value = tag;
      if (tag == null) {
        value = "";
      }

      tracker.logEvent(eventName, value);
      int adsTuId = this.isActivityRegistered();
      int itemId;
      if (adsTuId != 2) {
        if (adsTuId != 5) {
          itemId = -1;
        } else {
          itemId = ColorPicker.INSTANCE.getItemId(17);
        }
      } else {
        itemId = ColorPicker.INSTANCE.getItemId(7);
      }

      adType = itemId;
      AdGate.loadAds$default(AdGate.INSTANCE, new ValueFlag[]{ValueFlag.FACTORY.create(adType, true)}, null, null, 6, null);
    }

  }

  /**
   * Posted to the UI thread because it starts an activity and calls into the WebView; a loaded ad
   * opens RainActivity with false, otherwise false is reported at once, and either way adId is
   * kept as pendingAdId for the later result and release.
   */
  private final void onLoadRewardResult(final int adId) {

    Runnable task = new Runnable() {
      @Override
      public final void run() {
        if (AdGate.INSTANCE.isLoaded(adId)) {
          RainActivity.launcher.launch((Activity) WebActivity.this, (Context) WebActivity.this, adId, false);
        } else {
          WebViewController bridge = WebActivity.getJsBridge(WebActivity.this);
          if (bridge != null) {
            bridge.invokeScriptBoolInt(false, adId);
          }
        }

        WebActivity.setPendingAdId(WebActivity.this, adId);
      }

    };
    this.runOnUiThread((Runnable) task);
  }

  /**
   * Shows a banner for the item mapped from placementId, only when the given ad mode is in the 2
   * to 6 range.
   */
  private final void reportRewardShown(final int adsTuId) {

    Runnable task = new Runnable() {
      @Override
      public final void run() {
        if (WebActivity.isValidAdResult(WebActivity.this, adsTuId)) {
          AdManager.INSTANCE.showBannerAdSimple(Integer.valueOf(ColorPicker.INSTANCE.getItemId(WebActivity.getPlacementId(WebActivity.this))));
        }

      }

    };
    this.runOnUiThread((Runnable) task);
  }

  /**
   * Checks the given ad mode, makes sure a loader exists, shows the loading view, then asks the
   * loader to show the reward ad; the callbacks report true or false to the page only when their
   * result id is itself a valid ad mode.
   */
  private final void showDoubleRewardAd(final int adsTuId) {

    Runnable task = new Runnable() {
      @Override
      public final void run() {
        if (WebActivity.isValidAdResult(WebActivity.this, adsTuId)) {
          AdRewardLoader loader;
          if (WebActivity.getRewardAd(WebActivity.this) == null) {
            WebActivity.setRewardAd(WebActivity.this, new AdRewardLoader());
            loader = WebActivity.getRewardAd(WebActivity.this);
            if (loader != null) {
              loader.setCallback(new AdRewardLoader.Callback2() {
                @Override
                public void onFailure(int resultId) {
                  if (WebActivity.isValidAdResult(WebActivity.this, resultId)) {
                    WebViewController bridge = WebActivity.getJsBridge(WebActivity.this);
                    if (bridge != null) {
                      bridge.invokeScriptBoolean(false);
                    }
                  }
                }

                @Override
                public void onSuccess(int resultId) {
                  if (WebActivity.isValidAdResult(WebActivity.this, resultId)) {
                    WebViewController bridge = WebActivity.getJsBridge(WebActivity.this);
                    if (bridge != null) {
                      bridge.invokeScriptBoolean(true);
                    }
                  }

                }

              });
            }
          }

          ((FPLoadingView) WebActivity.this.findViewCached(R.id.loading_view)).show();
          loader = WebActivity.getRewardAd(WebActivity.this);
          if (loader != null) {
            Activity activity = (Activity) WebActivity.this;
            FPLoadingView loadingView = (FPLoadingView) WebActivity.this.findViewCached(R.id.loading_view);
            TextView rewardText = (TextView) WebActivity.this.findViewCached(R.id.tv_double_reward);
            AdRewardLoader.showRewardAd$default(loader, activity, loadingView, rewardText, WebActivity.getRewardPlacement(WebActivity.this), WebActivity.getAdsTuId(WebActivity.this), 0, 32, null);
          }
        }

      }

    };
    this.runOnUiThread((Runnable) task);
  }

  /**
   * Unlike showDoubleRewardAd there is no ad-mode check; the video id is stored first so both
   * callbacks report it, and the ad is shown with placement -1 and that video id.
   */
  private final void showRewardAdLoading(final int videoId) {

    Runnable task = new Runnable() {
      @Override
      public final void run() {
        WebActivity.setRewardVideoId(WebActivity.this, videoId);
        if (WebActivity.getRewardAd(WebActivity.this) == null) {
          WebActivity.setRewardAd(WebActivity.this, new AdRewardLoader());
          AdRewardLoader newLoader = WebActivity.getRewardAd(WebActivity.this);
          if (newLoader != null) {
            newLoader.setCallback(new AdRewardLoader.Callback2() {
              @Override
              public void onFailure(int resultId) {
                WebViewController bridge = WebActivity.getJsBridge(WebActivity.this);
                if (bridge != null) {
                  bridge.invokeScriptFlagInt(false, WebActivity.getRewardVideoId(WebActivity.this));
                }

              }

              @Override
              public void onSuccess(int resultId) {
                WebViewController bridge = WebActivity.getJsBridge(WebActivity.this);
                if (bridge != null) {
                  bridge.invokeScriptFlagInt(true, WebActivity.getRewardVideoId(WebActivity.this));
                }

              }

            });
          }
        }

        ((FPLoadingView) WebActivity.this.findViewCached(R.id.loading_view)).show();
        AdRewardLoader loader = WebActivity.getRewardAd(WebActivity.this);
        if (loader != null) {
          Activity activity = (Activity) WebActivity.this;
          FPLoadingView loadingView = (FPLoadingView) WebActivity.this.findViewCached(R.id.loading_view);
          TextView rewardText = (TextView) WebActivity.this.findViewCached(R.id.tv_double_reward);
          loader.showRewardAd(activity, loadingView, rewardText, -1, WebActivity.getAdsTuId(WebActivity.this), WebActivity.getRewardVideoId(WebActivity.this));
        }

      }

    };
    this.runOnUiThread((Runnable) task);
  }

  /**
   * In ad modes 2 to 6 the placement item is unloaded and the reward placement handed back to the
   * loader; then each of pendingAdId, rewardVideoId and adType is released only when it is not -1.
   */
  private final void releaseAds() {
    if (this.isAdStatusReady(this.isActivityRegistered())) {
      AdGate.INSTANCE.unloadAd(ColorPicker.INSTANCE.getItemId(placementId));
      AdRewardLoader loader = rewardAd;
      if (loader != null) {
        AdRewardLoader.showInterstitial$default(loader, rewardPlacement, 0, 2, null);
      }
    }

    if (this.pendingAdId != -1) {
      AdGate.INSTANCE.unloadAd(pendingAdId);
    }

    if (this.rewardVideoId != -1) {
      AdRewardLoader loader = rewardAd;
      if (loader != null) {
        loader.showInterstitial(rewardPlacement, rewardVideoId);
      }
    }

    if (this.adType != -1) {
      AdGate.INSTANCE.unloadAd(adType);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1002 reports RESULT_OK as true and anything else as false; request 1003 parks a
    // reward result for onResume; other codes are ignored.
    if (requestCode != 1002) {
      if (requestCode == 1003) {
        this.handleRewardIntent(data);
      }

    } else if (resultCode == Activity.RESULT_OK) {
      WebViewController bridge = jsBridge;
      if (bridge != null) {
        bridge.invokeScriptFlag(true);
      }
    } else {
      WebViewController bridge = jsBridge;
      if (bridge != null) {
        bridge.invokeScriptFlag(false);
      }
    }

  }

  private final void handleRewardIntent(Intent data) {
    if (data != null) {
      // The current pendingAdId is the fallback when the extra is missing; a null intent leaves no
      // reward pending.
      pendingAdId = data.getIntExtra(StringDecoder.decode(""), pendingAdId);
      this.hasPendingReward = true;
    }
  }

  /**
   * Returns the lazy ad mode; the first call reads the intent, so it must not run before the
   * activity has one.
   */
  private final int isActivityRegistered() {
    Lazy lazy = adsTuIdLazy;
    KProperty property = WebActivity.propertyDelegates[0];
    return ((Number) lazy.getValue()).intValue();
  }

  private final boolean isAdStatusReady(int adsTuId) {
    // For example 3 or 6 gives true, while 0 (the value when the extra is missing) or 1 gives
    // false.
    return adsTuId == 3 || adsTuId == 2 || adsTuId == 4 || adsTuId == 5 || adsTuId == 6;
  }

  @Override
  public View findViewCached(int id) {
    if (viewCache8 == null) {
      viewCache8 = new HashMap();
    }

    // A missing id stores null, so the next lookup for it misses the cache and calls findViewById
    // again.
    View view = (View) viewCache8.get(id);
    if (view == null) {
      view = this.findViewById(id);
      viewCache8.put(id, view);
    }

    return view;
  }

  static {
    KProperty[] delegates = new KProperty[1];
    delegates[0] = (KProperty) Reflection.mutableProperty0(new MutablePropertyReference0Impl(Reflection.getOrCreateKotlinClass(WebActivity.class), StringDecoder.decode(""), StringDecoder.decode("")));

    propertyDelegates = delegates;
  }

  /**
   * Every id field starts at -1 so the checks against -1 in launchOnFinish, releaseAds and
   * onResume read it as "none yet".
   */
  public WebActivity() {
    final class AdsTuIdInit extends Lambda implements Function0 {
      AdsTuIdInit() {
        super(0);
      }

      public final int computeAdsTuId() {
        Intent intent = WebActivity.this.getIntent();
        if (intent != null) {
          // Read only on the first access to the lazy value, and 0 when the extra is absent.
          return intent.getIntExtra(StringDecoder.decode(""), 0);
        }
        return 0;
      }

      @Override
      public Object invoke() {
        return computeAdsTuId();
      }
    }
    adsTuIdLazy = LazyKt.lazy(new AdsTuIdInit());
    placementId = -1;
    rewardPlacement = -1;
    adType = -1;
    pendingAdId = -1;
    rewardVideoId = -1;
    analyticsTag = "";
    webView = new WebView((Context) AppHolder.services.getContext());
  }

  /**
   * Static accessors and setters that let the inner callbacks and runnables read and change this
   * activity's private state.
   */
  public static final int getRewardVideoId(WebActivity activity) {
    return activity.rewardVideoId;
  }

  public static final int getAdsTuId(WebActivity activity) {
    return activity.isActivityRegistered();
  }

  public static final int getPlacementId(WebActivity activity) {
    return activity.placementId;
  }

  public static final void setRewardVideoId(WebActivity activity, int rewardVideoId) {
    activity.rewardVideoId = rewardVideoId;
  }

  public static final int getRewardPlacement(WebActivity activity) {
    return activity.rewardPlacement;
  }

  public static final AdRewardLoader getRewardAd(WebActivity activity) {
    return activity.rewardAd;
  }

  /**
   * Entry point used outside this class to show the banner for a valid ad mode.
   */
  public static final void showAdInternal(WebActivity activity, int adsTuId) {
    activity.reportRewardShown(adsTuId);
  }

  public static final boolean isLoading(WebActivity activity) {
    return activity.isLoading;
  }

  public static final int getPendingAdId(WebActivity activity) {
    return activity.pendingAdId;
  }

  /**
   * Entry point used outside this class when the page asks for an interstitial by id.
   */
  public static final void requestAdShow(WebActivity activity, int adId) {
    activity.onLoadRewardResult(adId);
  }

  public static final void setLoading(WebActivity activity, boolean loading) {
    activity.isLoading = loading;
  }

  public static final WebView getWebView(WebActivity activity) {
    return activity.webView;
  }

  /**
   * Entry point used outside this class to show a reward video for the given id.
   */
  public static final void handleAdStatus(WebActivity activity, int videoId) {
    activity.showRewardAdLoading(videoId);
  }

  public static final String getUrl(WebActivity activity) {
    return activity.url;
  }

  public static final boolean isValidAdResult(WebActivity activity, int adsTuId) {
    return activity.isAdStatusReady(adsTuId);
  }

  /**
   * Calls the superclass back handling, bypassing the script check in onBackPressed.
   */
  public static final void callSuperBackPressed(WebActivity activity) {
    activity.superOnBackPressed();
  }

  /**
   * Entry point used outside this class to show the double-reward ad for an ad mode.
   */
  public static final void showRewardAdOnEvent(WebActivity activity, int adsTuId) {
    activity.showDoubleRewardAd(adsTuId);
  }

  public static final WebViewController getJsBridge(WebActivity activity) {
    return activity.jsBridge;
  }

  public static final void setPendingAdId(WebActivity activity, int pendingAdId) {
    activity.pendingAdId = pendingAdId;
  }

  public static final void setRewardAd(WebActivity activity, AdRewardLoader rewardAd) {
    activity.rewardAd = rewardAd;
  }

  /**
   * Paired with setHasPendingArgument so the argument is handed to the bridge on the next
   * onResume.
   */
  public static final void setPendingArgument(WebActivity activity, String pendingArgument) {
    activity.pendingArgument = pendingArgument;
  }

  public static final void setHasPendingArgument(WebActivity activity, boolean hasPendingArgument) {
    activity.hasPendingArgument = hasPendingArgument;
  }

  private void superOnBackPressed() {
    super.onBackPressed();
  }
}
