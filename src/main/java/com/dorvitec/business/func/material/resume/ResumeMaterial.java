/*
 * Keeps one ad loader that watches activity lifecycle through an ActivityTracker6 registered on
 * the application context. When enabled, sending an activity of the target type to the background
 * starts load(). Bringing such an activity back to the foreground launches ResumePrepageActivity,
 * if the activity is not excluded and isAvailable() allows it. The activity's hashCode is kept in
 * activityHash between the launch and that activity's onStarted, where pending loaders are
 * cancelled and the hash is cleared. The ad space comes from setAdSpace or, failing that, from the
 * resume entry of the app configuration.
 */
package com.dorvitec.business.func.material.resume;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.components.ResumePrepageActivity;

import app.core.AbstractSplashLoader;
import app.core.ActivityTracker6;
import app.core.AdSpaceProvider;
import app.core.AppConfig;
import app.core.AppHolder;
import app.core.InterstitialActivity;
import app.core.StringDecoder;
import app.core.TickListener;

import java.util.ArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResumeMaterial extends AbstractSplashLoader
        implements ActivityTracker6.ActivityStateListener, AdSpaceProvider {
   private static volatile ResumeMaterial instance;

   /**
    * Assigned once by the static initializer; getInstance and the Companion both return this
    * value.
    */
   private static final ResumeMaterial INSTANCE;

   /**
    * Forwards lifecycle events to this object through setListener; it is registered once, because
    * only the static initializer calls the private constructor.
    */
   private final ActivityTracker6 callbacks;
   /**
    * Only activities whose class is this class or a subclass of it trigger loading or showing; it
    * defaults to InterstitialActivity.
    */
   private Class<?> targetClass;

   /**
    * Holds canonical class names, matched in onForegrounded against the returning activity.
    */
   private final ArrayList<String> excludedActivities;
   /**
    * Holds the hashCode of the activity the resume page was launched for; 0 means none is pending.
    */
   private int activityHash;
   private long delayMillis;
   private TickListener tickListener;
   private AppConfig.AdSpace listener;

   /**
    * Starts false, so onForegrounded and onBackgrounded do nothing until setEnabled or enable is
    * called.
    */
   private boolean enabled;

   public static final ResumeMaterial.Companion Companion = new ResumeMaterial.Companion((DefaultConstructorMarker)null);

   public static final class Companion {
      public final ResumeMaterial getInstance() {
         return ResumeMaterial.getInstance();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   private ResumeMaterial() {
      super();
      this.callbacks = new ActivityTracker6();
      this.targetClass = (Class)InterstitialActivity.class;
      this.delayMillis = 3000L;
      this.excludedActivities = new ArrayList();
      this.callbacks.setListener(this);
      AppHolder.services.getContext().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) this.callbacks);
   }

   public static final ResumeMaterial getInstance() {
      return INSTANCE;
   }

   public final long getDelayMillis() {
      return this.delayMillis;
   }

   public final TickListener getTickListener() {
      return this.tickListener;
   }

   @Override
   public void setEnabled(boolean enabled) {
      // Unlike enable, this leaves activityHash unchanged.
      this.enabled = enabled;
   }

   /**
    * Turns the resume page on again, starting from a fresh background / foreground cycle.
    */
   @Override
   public void enable() {
      this.enabled = true;
      // Clearing the hash stops onStarted from matching an activity recorded before the loader was
      // disabled.
      this.activityHash = 0;
   }

   @Override
   public void setAdSpace(AppConfig.AdSpace space) {
      this.listener = space;
   }

   @Override
   public AppConfig.AdSpace getAdSpace() {
      if (this.listener == null) {
         // Falls back to the resume ad space from the app configuration
         AppConfig.AdSpaceHolder holder = AppHolder.services.getConfig().getMaterial();
         if (holder != null) {
            AppConfig.AdSpace space = holder.getResume();
            if (space != null) {
               return space;
            }
         }

         // Reached when no space was set and the configuration has no resume space, so callers
         // must provide one or the other.
         throw new RuntimeException(StringDecoder.decode(""));
      } else {
         return this.listener;
      }
   }

   @Override
   public void onForegrounded(Activity act) {
      if (!this.enabled) {
         return;
      }
      // Any loader still pending is cancelled before deciding whether to show the page.
      cancelPendingLoaders();
      if (this.targetClass.isAssignableFrom(act.getClass())) {
         if (!this.excludedActivities.contains(act.getClass().getCanonicalName())) {
            if (isAvailable()) {
               // Recorded so that onStarted can recognise this same activity and cancel the
               // loaders then.
               this.activityHash = act.hashCode();
               Context applicationContext = AppHolder.services.getContext().getApplicationContext();
               ResumePrepageActivity.launcher.launch(applicationContext);
            } else {
               // The activity qualifies but nothing is ready, so only a log entry is written.
               AppHolder.services.log(getClassName(), StringDecoder.decode(""));
            }
         } else {
            AppHolder.services.log(getClassName(),
                    StringDecoder.decode("")
                    + act.getClass().getSimpleName() + StringDecoder.decode(""));
         }
      } else {
         AppHolder.services.log(getClassName(),
                 StringDecoder.decode("")
                 + this.targetClass.getSimpleName());
      }
   }

   @Override
   public void onBackgrounded(Activity act) {
      if (!this.enabled) {
         return;
      }
      cancelPendingLoaders();
      if (this.targetClass.isAssignableFrom(act.getClass())) {
         // Preloading starts when a target activity leaves, so content may be ready when it
         // returns.
         load();
      }
      // Reset on every background event, whatever the activity type, so a stale hash never matches
      // later.
      this.activityHash = 0;
   }

   @Override
   public void onStarted(Activity act) {
      // Only reacts to the activity on which the resume page was shown
      if (this.activityHash == act.hashCode()) {
         cancelPendingLoaders();
         this.activityHash = 0;
      }
   }

   // Lazily creates the singleton under the companion's lock
   static {
      ResumeMaterial created = instance;
      if (created == null) {
         // The Companion object is the lock, and instance is checked again inside it.
         synchronized (Companion) {
            created = instance;
            if (created == null) {
               created = new ResumeMaterial();
               instance = created;
               // The new instance is also handed to AppHolder.services.register.
               AppHolder.services.register(created);
            }
         }
      }

      INSTANCE = created;
   }
}
