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

   public final String getGmtOffset() {
      Calendar calendar = Calendar.getInstance();
      int offsetMillis = calendar.get(15) + calendar.get(16);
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

   @JavascriptInterface
   public final void exit() {
      this.activity.finish();
   }

   @JavascriptInterface
   public final boolean isLogin() {
      return LoginState.INSTANCE.isLoggedIn();
   }

   @JavascriptInterface
   public final void login(String str) {
      Function1<? super String, Unit> function1 = this.loginCallback;
      if (function1 != null) {
         function1.invoke(str);
      }
      Activity activity = this.activity;
      LoginParams request = new LoginParams(str, null, 2, null);
      Context context = (Context) activity;
      TrdLoginActivity.Companion.start(context, request);
   }

   @JavascriptInterface
   public final String callAppUserInfo() {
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
   public final void callSetContinueCheckInDays(int i) {
   }

   @JavascriptInterface
   public final void callLogin(String str) {
      Function1<? super String, Unit> function1 = this.loginCallback;
      if (function1 != null) {
         function1.invoke(str);
      }
      Activity activity = this.activity;
      LoginParams request = new LoginParams(str, null, 2, null);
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

   @JavascriptInterface
   public final void triggerABTest(String str) {
      if (str != null) {
         AppHolder.services.getAbTestManager().sendEvent(str);
      }
   }

   @JavascriptInterface
   public final String getABTestGroup(String str, String str2) {
      return AppHolder.services.getAbTestManager().lookupValue(str == null ? "" : str, str2 == null ? StringDecoder.decode("") : str2);
   }

   @JavascriptInterface
   public final void callAppTargetPage(String str, String str2, String str3) {
      if (str2 != null) {
         switch (str2.hashCode()) {
            case -1146996491:
               if (str2.equals(StringDecoder.decode(""))) {
                  openPage(str, 5, str3, str2, true);
                  return;
               }
               return;
            case 3343801:
               if (str2.equals(StringDecoder.decode(""))) {
                  StatureListener statureListener = this.statureListener;
                  if (statureListener != null) {
                     statureListener.onBridgeMessage(str2);
                  }
                  Navigator.openStringScreen((Context) this.activity, str);
                  return;
               }
               return;
            case 108397200:
               if (str2.equals(StringDecoder.decode(""))) {
                  StatureListener statureListener2 = this.statureListener;
                  if (statureListener2 != null) {
                     statureListener2.onBridgeMessage(str2);
                  }
                  Navigator.openFlaggedOptionalScreen((Context) this.activity, str, false);
                  return;
               }
               return;
            case 703524528:
               if (str2.equals(StringDecoder.decode(""))) {
                  StatureListener statureListener3 = this.statureListener;
                  if (statureListener3 != null) {
                     statureListener3.onBridgeMessage(str2);
                  }
                  Navigator.openFlaggedScreen((Context) this.activity, str, false);
                  return;
               }
               return;
            default:
               return;
         }
      }
   }

   private final void openPage(String str, int i, String str2, String str3, boolean z) {
      if (str2 != null && !TextUtils.isEmpty((CharSequence) str2)) {
         if (z) {
            StatureListener statureListener = this.statureListener;
            if (statureListener != null) {
               statureListener.onBridgeMessage(str3);
            }
         }
         WebActivity.LAUNCHER.start((Context) this.activity, str2, i, str);
      }
   }
}
