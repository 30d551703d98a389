/*
 * Shows a splash screen with a countdown and an optional native ad, then tells a
 * SplashCountdownListener when it is done. One shared instance is got through
 * Companion.getInstance(); attach() registers the listener and observes the activity lifecycle.
 * ON_CREATE loads the countdown length on a background executor and stores it in settings,
 * getView() inflates the layout and asks for an ad, and the ad result reads that stored length
 * back. ON_RESUME starts a one-second timer task that counts down on the view's thread, ON_PAUSE
 * stops it, and ON_DESTROY detaches the view and the observer.
 */
package com.dorvitec.business.func.material.enterskip;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import app.core.ViewController;
import app.core.AppHolder;
import app.core.CloseCallback;
import app.core.OnDismissAction;
import app.core.HashUtils;
import app.core.EventTrackerApi;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import app.core.Named;
import app.core.NativeAdContent;
import app.core.NativeAdTemplate;
import android.arch.lifecycle.OnLifecycleEvent;
import app.core.R;
import app.core.SettingsStore2;
import app.core.SplashCountdownListener;
import app.core.StringDecoder;

import java.util.Arrays;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class SplashCounterMaterial implements LifecycleObserver {
   public static final SplashCounterMaterial.Companion Companion = new SplashCounterMaterial.Companion((DefaultConstructorMarker)null);
   private static String countdownKey;
   private TextView timerText;
   private WKBaseMaterialViewCompat adContainer;
   private View autVanishContainer;
   private View rootView;
   private SplashCountdownListener callback;
   private boolean adShown;
   private int adPosition;
   /**
    * Volatile because the countdown is written on the UI thread and read from the ad callback; it
    * starts from initialCountdown, which is already 3 when the static block builds the instance.
    */
   private volatile int countdown = initialCountdown;
   private boolean started;
   /**
    * One Timer per instance, so every countdown tick runs on this timer's own background thread,
    * never on the UI thread.
    */
   private final Timer timer = new Timer();
   /**
    * A TimerTask can be scheduled only once, so this is set to null after cancelling; the next
    * start then builds a fresh task.
    */
   private TimerTask countdownTask;
   private boolean skipEnabled;
   private Lifecycle lifecycle;
   private static int defaultCountdown = 3;
   private static int initialCountdown = 3;
   private static final ExecutorService executor;
   private static volatile SplashCounterMaterial instance;
   private static final SplashCounterMaterial sharedInstance;

   private SplashCounterMaterial() {
   }

   public final boolean isAdShown() {
      return this.adShown;
   }

   public final boolean isSkipEnabled() {
      return this.skipEnabled;
   }

   public final void setSkipEnabled(boolean skipEnabled) {
      this.skipEnabled = skipEnabled;
   }

   /**
    * Call this before the activity resumes, since resetState() creates the task that
    * startCountdown() schedules; each call inflates a new root view and asks for a new ad.
    */
   public final View getView() {
      this.resetState();
      this.initView();
      return this.rootView;
   }

   /**
    * Cancels the pending task and drops the reference, so a later startCountdown() schedules a new
    * task instead of rescheduling the cancelled one.
    */
   private final void cancelCountdownTask() {
      if (this.countdownTask != null) {
         TimerTask task = this.countdownTask;
         if (task == null) {
            Intrinsics.throwNpe();
         }

         task.cancel();
         this.countdownTask = null;
      }

   }

   /**
    * Always sets the listener on the shared instance and adds that instance as observer, whichever
    * instance this is called on. Call it before the activity reaches ON_CREATE, or the
    * countdown-loading step in onActivityCreate() is missed.
    */
   public final void attach(AppCompatActivity activity, SplashCountdownListener listener) {
      Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
      Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
      SplashCounterMaterial current = instance;
      if (current == null) {
         Intrinsics.throwNpe();
      }

      current.setCallback(listener);
      this.lifecycle = activity.getLifecycle();
      Lifecycle currentLifecycle = this.lifecycle;
      if (currentLifecycle == null) {
         Intrinsics.throwNpe();
      }

      current = instance;
      if (current == null) {
         Intrinsics.throwNpe();
      }

      currentLifecycle.addObserver((LifecycleObserver)current);
   }

   /**
    * Puts the per-screen state back to its starting values and builds a fresh task, so a new
    * splash does not inherit the count or the ad flag of an earlier one.
    */
   private final void resetState() {
      this.countdown = initialCountdown;
      this.countdownTask = new SplashCounterMaterial.CountdownTask();
      this.adShown = false;
      this.started = false;
   }

   private final void notifyCallback() {
      if (this.callback != null) {
         SplashCountdownListener listener = this.callback;
         if (listener == null) {
            Intrinsics.throwNpe();
         }

         listener.onComplete();
      }

   }

   /**
    * The first tick comes after one second and then every second, so a count of 3 finishes about
    * three seconds after resume.
    */
   private final void startCountdown() {
      if (this.countdownTask == null) {
         this.countdownTask = new SplashCounterMaterial.CountdownTask();
      }

      this.timer.schedule(this.countdownTask, 1000L, 1000L);
   }

   private final void onCountdownFinished() {
      this.notifyCallback();
   }

   /**
    * The timer text first shows initialCountdown. It is replaced by the stored value only if an ad
    * arrives.
    */
   private final void initView() {
      this.countdown = initialCountdown;
      this.rootView = LayoutInflater.from((Context)AppHolder.services.getContext()).inflate(R.layout.item_enterskip, null);
      View root = this.rootView;
      if (root == null) {
         Intrinsics.throwNpe();
      }

      this.timerText = (TextView)root.findViewById(R.id.tv_launch_timer);
      TextView text = this.timerText;
      if (text == null) {
         Intrinsics.throwNpe();
      }

      StringCompanionObject strings = StringCompanionObject.INSTANCE;
      Locale locale = Locale.getDefault();
      Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(""));
      String format = StringDecoder.decode("");
      Object[] args = new Object[]{this.countdown};
      String formatted = String.format(locale, format, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(formatted, StringDecoder.decode(""));
      text.setText((CharSequence)formatted.toString());
      text = this.timerText;
      if (text == null) {
         Intrinsics.throwNpe();
      }

      // 0 is View.VISIBLE and 8 is View.GONE; shouldShowTimer() always returns true, so the timer
      // is always shown.
      text.setVisibility(this.shouldShowTimer() ? 0 : 8);
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwNpe();
      }

      this.adContainer = (WKBaseMaterialViewCompat)root.findViewById(R.id.av_launch_ad_container);
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwNpe();
      }

      this.autVanishContainer = root.findViewById(R.id.tv_aut_vanish_container);
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwNpe();
      }

      View adArea = root.findViewById(R.id.rl_ad_container);
      Resources resources = AppHolder.services.getContext().getResources();
      Intrinsics.checkNotNullExpressionValue(resources, StringDecoder.decode(""));
      int widthPixels = resources.getDisplayMetrics().widthPixels;
      Intrinsics.checkNotNullExpressionValue(adArea, StringDecoder.decode(""));
      // Keeps a 360:480 aspect for the ad area, multiplying before dividing so integer division
      // loses less: a 1080-pixel-wide screen gives a minimum height of 1080 * 480 / 360 = 1440.
      adArea.setMinimumHeight(widthPixels * 480 / 360);
      root = this.rootView;
      if (root == null) {
         Intrinsics.throwNpe();
      }

      root.findViewById(R.id.btn_launch_skip).setOnClickListener(new SplashSkipClickListener(this));
      // The key joins the app id, a decoded string and the current time, then digests them, so
      // each getView() call gets its own key; the show, click and close reports for this ad all
      // share it.
      final String key = HashUtils.instance.digestHex(AppHolder.services.getAppId() + StringDecoder.decode("")
            + System.currentTimeMillis());
      final int position = this.adPosition;
      // This report has no key and is sent even when no ad can be loaded. The keyed report below
      // is sent only when one can.
      AppHolder.services.getEventTracker().showAd(position);
      // No ad is requested without network or an initialised SDK; the countdown then still runs
      // with the plain timer and no ad.
      if (this.isAdAvailable()) {
         AppHolder.services.getEventTracker().showAd(position, key);
         AppHolder.services.getViewController().loadAd(position, new ViewController.ClosableCallback() {
            public void onResult(NativeAdContent n) {
               Intrinsics.checkNotNullParameter(n, StringDecoder.decode(""));
               // The activity may already be destroyed when the ad arrives, since
               // onActivityDestroy() nulls rootView; then nothing is bound.
               if (rootView == null) {
                  return;
               }

               // Uses the count saved by LoadCountdownTask under countdownKey, or defaultCountdown
               // if nothing was saved yet, and overrides the value set in initView().
               countdown = SettingsStore2.FACTORY.getSettings().getInt(SplashCounterMaterial.access$getCountdownKey$cp(), SplashCounterMaterial.access$getDefaultCountdown$cp());
               View vanishContainer = autVanishContainer;
               if (vanishContainer == null) {
                  Intrinsics.throwNpe();
               }

               vanishContainer.setVisibility(View.VISIBLE);
               TextView timerView = timerText;
               if (timerView == null) {
                  Intrinsics.throwNpe();
               }

               StringCompanionObject strings = StringCompanionObject.INSTANCE;
               Locale locale = Locale.getDefault();
               Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(""));
               String format = StringDecoder.decode("");
               Object[] args = new Object[]{countdown};
               String formatted = String.format(locale, format, Arrays.copyOf(args, args.length));
               Intrinsics.checkNotNullExpressionValue(formatted, StringDecoder.decode(""));
               timerView.setText((CharSequence)formatted.toString());
               // The mask 4 leaves the third argument to its default value.
               OnDismissAction l = new OnDismissAction() {
                  public void onComplete() {
                     EventTrackerApi.DefaultImpls.reportClick(AppHolder.services.getEventTracker(), position, key, null, 4, null);
                  }
               };
               CloseCallback callback = new CloseCallback() {
                  public void onFinished() {
                     EventTrackerApi.DefaultImpls.reportClose(AppHolder.services.getEventTracker(), position, key, null, 4, null);
                  }
               };
               // Click reports run through the progress listener and close reports through the
               // load listener, both tagged with the same position and key as the show report.
               n.setProgressListener(l);
               n.setLoadListener(callback);
               WKBaseMaterialViewCompat container = adContainer;
               if (container == null) {
                  Intrinsics.throwNpe();
               }

               WKBaseMaterialViewCompat.bindAdWithDefaults(container, new NativeAdTemplate(), n, 0, 4, null);
               EventTrackerApi.DefaultImpls.showAd(AppHolder.services.getEventTracker(), position, key, null, 4, null);
               // Marks the ad as shown, which lets onActivitySTART() end the splash when the
               // activity starts again.
               adShown = true;
            }

            public void onClose() {
            }
         });
      }

   }

   /**
    * Static bridges let the inner and anonymous classes read and write this class's private fields
    * and call its private methods.
    */
   public static final void access$cancelCountdownTask(SplashCounterMaterial material) {
      material.cancelCountdownTask();
   }

   public static final View access$getAutVanishContainer$p(SplashCounterMaterial material) {
      return material.autVanishContainer;
   }

   public static final WKBaseMaterialViewCompat access$getAdContainer$p(SplashCounterMaterial material) {
      return material.adContainer;
   }

   public static final int access$getCountdown$p(SplashCounterMaterial material) {
      return material.countdown;
   }

   public static final void access$onCountdownFinished(SplashCounterMaterial material) {
      material.onCountdownFinished();
   }

   public static final int access$getDefaultCountdown$cp() {
      return defaultCountdown;
   }

   public static final void access$notifyCallback(SplashCounterMaterial material) {
      material.notifyCallback();
   }

   public static final int access$getAdPosition$p(SplashCounterMaterial material) {
      return material.adPosition;
   }

   public static final String access$getCountdownKey$cp() {
      return countdownKey;
   }

   public static final View access$getRootView$p(SplashCounterMaterial material) {
      return material.rootView;
   }

   public static final TextView access$getTimerText$p(SplashCounterMaterial material) {
      return material.timerText;
   }

   public static final void access$setCountdown$p(SplashCounterMaterial material, int countdown) {
      material.countdown = countdown;
   }

   public static final void access$setAdShown$p(SplashCounterMaterial material, boolean adShown) {
      material.adShown = adShown;
   }

   /**
    * Runs on the shared single-thread executor, so loads from several screens run one after
    * another and not in parallel.
    */
   private final void loadCountdownTime() {
      (new SplashCounterMaterial.LoadCountdownTask(this.adPosition)).executeOnExecutor((Executor)executor);
   }

   /**
    * True only if the device has a network and the SDK state is non-null and not NONE.
    */
   private final boolean isAdAvailable() {
      HashUtils deviceInfo = HashUtils.instance;
      Context context = AppHolder.services.getContext().getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
      boolean networkAvailable = deviceInfo.isNetworkAvailable(context);
      boolean sdkReady;
      if (AppHolder.services.getSdkState() != null && AppHolder.services.getSdkState() != AppHolder.SdkState.NONE) {
         sdkReady = true;
      } else {
         sdkReady = false;
      }

      return networkAvailable && sdkReady;
   }

   public final void setAdPosition(int adPosition) {
      this.adPosition = adPosition;
   }

   public final void setCallback(SplashCountdownListener callback) {
      this.callback = callback;
   }

   /**
    * Asks the view controller to load the ad for the current position only when isEnabled reports
    * false for it; setAdPosition() must be called first.
    */
   public final void requestAd() {
      if (!AppHolder.services.getViewController().isEnabled(this.adPosition)) {
         AppHolder.services.getViewController().load(this.adPosition);
      }

   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_CREATE
   )
   public final void onActivityCreate() {
      // Starts fetching the configured countdown length early, so it is likely stored before the
      // ad result reads it back.
      this.loadCountdownTime();
   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_RESUME
   )
   public final void onActivityResume() {
      // canResume() always returns true, so every resume schedules the countdown.
      if (this.canResume()) {
         this.startCountdown();
      }

   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_START
   )
   public final void onActivitySTART() {
      // ON_START also fires before the first resume, so the started flag only becomes true on that
      // first start. A later start after an ad was shown ends the splash at once, and the callback
      // is dropped so it cannot be called again.
      if (this.adShown && this.started) {
         this.cancelCountdownTask();
         this.notifyCallback();
         this.callback = null;
      }

      this.started = true;
   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_PAUSE
   )
   public final void onActivityPause() {
      // Stops the countdown while the activity is hidden; the next resume starts a new task that
      // counts down from the current value.
      this.cancelCountdownTask();
   }

   @OnLifecycleEvent(
      value = Lifecycle.Event.ON_DESTROY
   )
   public final void onActivityDestroy() {
      // The root view must have a parent here: a null parent throws TypeCastException instead of
      // being skipped.
      if (this.rootView != null) {
         View root = this.rootView;
         if (root == null) {
            Intrinsics.throwNpe();
         }

         ViewParent viewParent = root.getParent();
         if (viewParent == null) {
            throw new TypeCastException(StringDecoder.decode(""));
         }

         ViewGroup parent = (ViewGroup)viewParent;
         parent.removeView(this.rootView);
         this.rootView = null;
      }

      this.callback = null;
      // Frees the ad slot for this position in the view controller.
      AppHolder.services.getViewController().remove(this.adPosition);
      if (this.lifecycle != null) {
         Lifecycle currentLifecycle = this.lifecycle;
         if (currentLifecycle == null) {
            Intrinsics.throwNpe();
         }

         SplashCounterMaterial current = instance;
         if (current == null) {
            Intrinsics.throwNpe();
         }

         currentLifecycle.removeObserver((LifecycleObserver)current);
         this.lifecycle = null;
      }

      // Cancelling last also ends a countdown that is still running, so no tick reaches the
      // removed view or the dropped callback.
      this.cancelCountdownTask();
   }

   private final boolean shouldShowTimer() {
      return true;
   }

   private final boolean canResume() {
      return true;
   }

   static {
      countdownKey = StringDecoder.decode("");
      countdownKey = StringDecoder.decode("");
      defaultCountdown = 3;
      initialCountdown = 3;
      // A single background thread runs every LoadCountdownTask.
      executor = Executors.newSingleThreadExecutor();
      // Lazily created singleton, guarded by the companion object.
      SplashCounterMaterial created = instance;
      if (created == null) {
         synchronized (Companion) {
            created = instance;
            if (created == null) {
               created = new SplashCounterMaterial();
               instance = created;
            }
         }
      }

      // Set once when the class loads, so getInstance() always returns the same object.
      sharedInstance = created;
   }

   public static final SplashCounterMaterial getSharedInstance$cp() {
      return sharedInstance;
   }

   /**
    * Each tick moves to the timer text's thread with post(), because Android views may only change
    * on the thread that owns them.
    */
   public final class CountdownTask extends TimerTask {
      public void run() {
         TextView view = SplashCounterMaterial.access$getTimerText$p(SplashCounterMaterial.this);
         if (view != null) {
            // If the timer text was never set up, the tick does nothing, and the countdown never
            // ends from this task.
            view.post(new Runnable() {
               public final void run() {
                  AppHolder.services.logAssert(StringDecoder.decode(""), SplashCounterMaterial.access$getCountdown$p(SplashCounterMaterial.this) + StringDecoder.decode(""));
                  // Lowers the count before formatting it, so a count of 3 shows 2, 1 and 0 on the
                  // following ticks.
                  if (SplashCounterMaterial.access$getCountdown$p(SplashCounterMaterial.this) > 0) {
                     TextView timerView = SplashCounterMaterial.access$getTimerText$p(SplashCounterMaterial.this);
                     if (timerView != null) {
                        StringCompanionObject strings = StringCompanionObject.INSTANCE;
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, StringDecoder.decode(""));
                        String format = StringDecoder.decode("");
                        Object[] args = new Object[1];
                        SplashCounterMaterial material = SplashCounterMaterial.this;
                        SplashCounterMaterial.access$setCountdown$p(material, SplashCounterMaterial.access$getCountdown$p(material) - 1);
                        args[0] = SplashCounterMaterial.access$getCountdown$p(material);
                        String formatted = String.format(locale, format, Arrays.copyOf(args, args.length));
                        Intrinsics.checkNotNullExpressionValue(formatted, StringDecoder.decode(""));
                        timerView.setText((CharSequence)formatted);
                     }
                  }

                  // The listener is called once the count reaches 0 or below, and the task is then
                  // cancelled. A count that starts at 0 ends on the first tick without changing
                  // the text.
                  if (SplashCounterMaterial.access$getCountdown$p(SplashCounterMaterial.this) <= 0) {
                     SplashCounterMaterial.access$onCountdownFinished(SplashCounterMaterial.this);
                     SplashCounterMaterial.access$cancelCountdownTask(SplashCounterMaterial.this);
                  }

               }
            });
         }

      }
   }

   /**
    * Loads the countdown length in the background and stores it in settings on the UI thread; the
    * ad callback in initView() reads it back later.
    */
   final class LoadCountdownTask extends AsyncTask<Void, Void, Integer> {
      private final int adPosition;

      public LoadCountdownTask(int adPosition) {
         this.adPosition = adPosition;
      }

      protected Integer loadCountdown(Void... voids) {
         Intrinsics.checkNotNullParameter(voids, StringDecoder.decode(""));
         // Positions of 0 or below, or a missing controller state, fall through to the default of
         // 3. The check uses the position captured at construction, but the lookup below reads the
         // outer field when it runs.
         if (this.adPosition > 0 && AppHolder.services.getViewController().getState() != null) {
            Named namedItem = AppHolder.services.getViewController().getState().getAdConfig(SplashCounterMaterial.access$getAdPosition$p(SplashCounterMaterial.this));
            if (namedItem != null && !TextUtils.isEmpty((CharSequence)namedItem.getName())) {
               try {
                  JSONArray array = new JSONArray(namedItem.getName());
                  if (array.length() > 0) {
                     String value;
                     // The config's name is parsed as a JSON array, and only the first object's
                     // field is read. A value of "5" gives 5, while text that is not a number is
                     // logged and falls back to 3.
                     String text = value = array.getJSONObject(0).optString(StringDecoder.decode(""));
                     if (!TextUtils.isEmpty((CharSequence)value)) {
                        try {
                           int countdown = Integer.parseInt(text);
                           return Integer.valueOf(countdown);
                        } catch (NumberFormatException e) {
                           e.printStackTrace();
                        }
                     }
                  }
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }

         // Never null, so the null check in saveCountdown() is not reached with this result.
         return Integer.valueOf(3);
      }

      protected void saveCountdown(Integer countdown) {
         SettingsStore2 settings = SettingsStore2.FACTORY.getSettings();
         String key = SplashCounterMaterial.access$getCountdownKey$cp();
         if (countdown == null) {
            Intrinsics.throwNpe();
         }

         // Stored under countdownKey, which the ad callback reads when the ad arrives.
         settings.putInt(key, countdown.intValue());
         AppHolder.services.log(StringDecoder.decode("") + countdown);
      }

      public Integer doInBackground(Void... voids) {
         return this.loadCountdown(voids);
      }

      /**
       * AsyncTask calls this on the UI thread, so the settings write happens there.
       */
      public void onPostExecute(Integer countdown) {
         this.saveCountdown(countdown);
      }
   }

   public static final class Companion {
      /**
       * Returns the one instance made in the static block; it is never null after the class loads.
       */
      public final SplashCounterMaterial getInstance() {
         return SplashCounterMaterial.getSharedInstance$cp();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
