/*
 * Exposes app actions to JavaScript in a WebView through @JavascriptInterface methods bound to the
 * Activity given at construction. A page can close that activity, check login and start it, fetch
 * a JSON payload built from stored lottery info and the user id, send or read A/B test values, and
 * open other screens chosen by a page-type string. The two optional hooks, loginCallback and
 * statureListener, are set after construction and checked for null on each call, so pages may call
 * in before they exist. WebView runs these methods on its own background thread rather than the UI
 * thread.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import app.components.TrdLoginActivity;
import app.components.WebActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import workout.fit.health.abs.fat.muscle.bean.TrdJsLotteryInfo;
import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class WebBridge {

   public static final String BRIDGE_TEXT = StringDecoder.decode("");
   public static final String DEFAULT_TEXT = StringDecoder.decode("");
   public static final Companion companion = new Companion(null);
   private final Activity activity;
   private final int source;
   private Function1<? super String, Unit> loginCallback;
   /**
    * Receives page-type messages and stature requests from the page; while it is null those
    * notifications are dropped.
    */
   private StatureListener statureListener;

   public static final class Companion {

      private Companion() {
      }

      public Companion(DefaultConstructorMarker defaultConstructorMarker) {
         this();
      }
   }

   public WebBridge(Activity activity, int source) {
      Intrinsics.checkParameterIsNotNull(activity, StringDecoder.decode(""));
      this.activity = activity;
      this.source = source;
   }

   public final void setLoginCallback(Function1<? super String, Unit> function1) {
      this.loginCallback = function1;
   }

   public final void setStatureListener(StatureListener statureListener) {
      this.statureListener = statureListener;
   }

   /**
    * Adds ZONE_OFFSET and DST_OFFSET, then divides by 3,600,000 into whole hours truncated toward
    * zero: UTC+5:30 is 19,800,000 ms and gives 5, and UTC-3:30 gives -3. The hours are formatted
    * with Locale.US, so digits don't follow the device locale, and follow the decoded prefix.
    */
   public final String getGmtOffset() {
      Calendar calendar = Calendar.getInstance();
      int offsetMillis = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
      StringBuilder sb = new StringBuilder();
      sb.append(StringDecoder.decode(""));
      StringCompanionObject localeHolder = StringCompanionObject.INSTANCE;
      Locale locale = Locale.US;
      Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(""));
      String format = StringDecoder.decode("");
      Object[] objArr = {Long.valueOf(offsetMillis / 3600000L)};
      String format2 = String.format(locale, format, Arrays.copyOf(objArr, objArr.length));
      Intrinsics.checkNotNullExpressionValue(format2, StringDecoder.decode(""));
      sb.append(format2);
      return sb.toString();
   }

   /**
    * Finishes the activity this bridge was built with.
    */
   @JavascriptInterface
   public final void exit() {
      this.activity.finish();
   }

   @JavascriptInterface
   public final boolean isLogin() {
      return LoginState.INSTANCE.isLoggedIn();
   }

   /**
    * Passes the page's source to loginCallback before starting TrdLoginActivity; callLogin does
    * exactly the same.
    */
   @JavascriptInterface
   public final void login(String source) {
      Function1<? super String, Unit> function1 = this.loginCallback;
      if (function1 != null) {
         function1.invoke(source);
      }
      Activity activity = this.activity;
      LoginParams request = new LoginParams(source, null, 2, null);
      Context context = (Context) activity;
      TrdLoginActivity.Companion.start(context, request);
   }

   @JavascriptInterface
   public final String callAppUserInfo() {
      // Throws TypeCastException when no info is returned. A null user id becomes an empty string,
      // and the water amount is divided by 200 (1000 becomes 5) before Gson serializes the
      // payload.
      TrdJsLotteryInfo info = LotteryInfoStore.INSTANCE.loadOrResetInfo();
      if (info == null) {
         throw new TypeCastException(StringDecoder.decode(""));
      }
      String userId;
      UserInfoPayload payload = new UserInfoPayload(info.getTodaySteps(), (userId = AppHolder.services.getCurrentUserId()) == null ? "" : userId, getGmtOffset(), isLogin(), info.getTodayCount(), info.getTodayHasDrinkWater() / 200, info.getTodayHasRelaxCount(), info.getIsDrinkComplete(), info.getIsRelaxComplete(), info.getIsStepComplete(), info.getIsCourseComplete());
      Gson gson = new Gson();
      String json = gson.toJson(payload);
      Intrinsics.checkNotNullExpressionValue(json, StringDecoder.decode(""));
      return json;
   }

   @JavascriptInterface
   public final void callSetContinueCheckInDays(int days) {
   }

   @JavascriptInterface
   public final void callLogin(String source) {
      Function1<? super String, Unit> function1 = this.loginCallback;
      if (function1 != null) {
         function1.invoke(source);
      }
      Activity activity = this.activity;
      LoginParams request = new LoginParams(source, null, 2, null);
      Context context = (Context) activity;
      TrdLoginActivity.Companion.start(context, request);
   }

   @JavascriptInterface
   public final void callOpenSetStature() {
      StatureListener statureListener = this.statureListener;
      if (statureListener != null) {
         statureListener.onBridgeCall();
      }
   }

   /**
    * A null event is ignored.
    */
   @JavascriptInterface
   public final void triggerABTest(String event) {
      if (event != null) {
         AppHolder.services.getAbTestManager().sendEvent(event);
      }
   }

   /**
    * Null arguments are replaced before lookup: the key by an empty string and defaultValue by the
    * decoded default.
    */
   @JavascriptInterface
   public final String getABTestGroup(String key, String defaultValue) {
      return AppHolder.services.getAbTestManager().lookupValue(key == null ? "" : key, defaultValue == null ? StringDecoder.decode("") : defaultValue);
   }

   /**
    * Matches on hashCode, then confirms with equals because different strings can share a hash; a
    * null or unmatched pageType does nothing. The first type goes through openPage. Each other
    * type tells statureListener the page type, then opens its Navigator screen for tag.
    */
   @JavascriptInterface
   public final void callAppTargetPage(String tag, String pageType, String url) {
      if (pageType != null) {
         switch (pageType.hashCode()) {
            case -1146996491:
               if (pageType.equals(StringDecoder.decode(""))) {
                  openPage(tag, 5, url, pageType, true);
                  return;
               }
               return;
            case 3343801:
               if (pageType.equals(StringDecoder.decode(""))) {
                  StatureListener statureListener = this.statureListener;
                  if (statureListener != null) {
                     statureListener.onBridgeMessage(pageType);
                  }
                  Navigator.openStringScreen(this.activity, tag);
                  return;
               }
               return;
            case 108397200:
               if (pageType.equals(StringDecoder.decode(""))) {
                  StatureListener statureListener2 = this.statureListener;
                  if (statureListener2 != null) {
                     statureListener2.onBridgeMessage(pageType);
                  }
                  Navigator.openFlaggedOptionalScreen(this.activity, tag, false);
                  return;
               }
               return;
            case 703524528:
               if (pageType.equals(StringDecoder.decode(""))) {
                  StatureListener statureListener3 = this.statureListener;
                  if (statureListener3 != null) {
                     statureListener3.onBridgeMessage(pageType);
                  }
                  Navigator.openFlaggedScreen(this.activity, tag, false);
                  return;
               }
               return;
            default:
               return;
         }
      }
   }

   /**
    * When url is null or empty nothing happens, not even the listener call. Otherwise
    * statureListener is notified if requested, and WebActivity starts with url, adsTuId and tag.
    */
   private final void openPage(String tag, int adsTuId, String url, String pageType, boolean notifyListener) {
      if (url != null && !TextUtils.isEmpty(url)) {
         if (notifyListener) {
            StatureListener statureListener = this.statureListener;
            if (statureListener != null) {
               statureListener.onBridgeMessage(pageType);
            }
         }
         WebActivity.LAUNCHER.start(this.activity, url, adsTuId, tag);
      }
   }
}
