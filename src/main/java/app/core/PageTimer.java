/*
 * Times how long pages and screens stay in use and sends each result as an event through
 * AppHolder.services' event tracker. init registers PageViewCallbacks, built with this object as
 * its ActivityRegistry, for activity lifecycle callbacks. register and unregister track the page
 * being entered and left: they open a session after more than 120 s without a register, emit
 * counting and span events, schedule or cancel a totals report 120 s after leaving, and pass each
 * call on to added listeners. Screens are timed through startTimes: a start stores an uptime and
 * an end removes it and reports the difference, adding to running totals kept both in memory and
 * in SettingsStore2. Because the totals are persisted, init can report totals left from an earlier
 * run and then reset them. Callers reach the single instance through Companion.getInstance.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Log;

import com.dorvitec.business.base.WKBaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acts both as the analytics entry point and as the ActivityRegistry handed to PageViewCallbacks,
 * and it passes its own register and unregister calls on to any registries added through logEvent.
 */
public final class PageTimer implements AnalyticsApi, ActivityRegistry {
  /**
   * Every name below is produced by StringDecoder when the class loads. The KEY_ values from here
   * to KEY_TYPE are keys in the event maps, and the EVENT_ values are the tracker event name or
   * values stored under KEY_PAGE.
   */
  private static final String LOG_TAG = StringDecoder.decode("");
  private static final String EVENT_NAME = StringDecoder.decode("");
  private static final String KEY_PAGE = StringDecoder.decode("");
  private static final String KEY_DURATION = StringDecoder.decode("");
  private static final String KEY_START_TIME = StringDecoder.decode("");
  private static final String KEY_END_TIME = StringDecoder.decode("");
  private static final String KEY_REFERRER = StringDecoder.decode("");
  private static final String KEY_FROM = StringDecoder.decode("");
  private static final String KEY_SESSION = StringDecoder.decode("");
  private static final String KEY_TYPE = StringDecoder.decode("");
  private static final String EVENT_ALL_SPAN = StringDecoder.decode("");
  private static final String EVENT_PAGE_TOTAL = StringDecoder.decode("");
  private static final String EVENT_ACTIVITY_TOTAL = StringDecoder.decode("");
  private static final String EVENT_PAGE_ENTER = StringDecoder.decode("");
  private static final String EVENT_SESSION_START = StringDecoder.decode("");
  private static final String EVENT_ACTIVITY_OPEN = StringDecoder.decode("");
  private static final String EVENT_ACTIVITY_START = StringDecoder.decode("");
  /**
   * These three are SettingsStore2 keys: the persisted activity and page totals, and the session
   * id of the last screen that was timed.
   */
  private static final String KEY_ACTIVITY_TOTAL_TIME = StringDecoder.decode("");
  private static final String KEY_PAGE_TOTAL_TIME = StringDecoder.decode("");
  private static final String KEY_LAST_PAGE = StringDecoder.decode("");
  public static final Companion Companion = new Companion(null);
  /**
   * Volatile so the unlocked first read in Companion.getInstance sees a fully built instance.
   */
  private volatile static PageTimer instance;

  /**
   * Runs on the main looper; it posts timeoutRunnable in unregister and cancels it in register.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final PageViewCallbacks lifecycleCallbacks = new PageViewCallbacks((ActivityRegistry)this);
  /**
   * Maps a screen label to the uptime when its timing began. The entry is removed when the
   * duration is reported, so a second end without a new start reports nothing.
   */
  private final ArrayMap<String, Long> startTimes = new ArrayMap<String, Long>();
  /**
   * Last known visibility per screen name. setUserId treats a missing entry as visible, and
   * setScreenVisible treats it as a change.
   */
  private final ArrayMap<String, Boolean> fragmentVisible = new ArrayMap<String, Boolean>();
  /**
   * Records whether the host activity was changing configuration when trackScreen last ran; while
   * this is true, setUserId does not restart the timing.
   */
  private final ArrayMap<String, Boolean> fragmentChangingConfig = new ArrayMap<String, Boolean>();
  private final ArrayMap<String, ActivityInfo> typeMap = new ArrayMap<String, ActivityInfo>();
  private final ArrayList<ActivityRegistry> listeners = new ArrayList<ActivityRegistry>();
  /**
   * Each SessionTimestamp holds a page name (getSessionId) plus elapsed and wall-clock times. It
   * comes from factory.obtain, which is given the previous object each time.
   */
  private SessionTimestamp sessionStartPage;
  /**
   * startSession sets it and getUserId returns it, and it is sent under KEY_SESSION; pageId is
   * renewed by flush and returned by getDeviceId.
   */
  private String sessionId = StringDecoder.decode("");
  private String pageId = StringDecoder.decode("");
  private SessionTimestamp lastPage;
  private SessionTimestamp currentPage;
  /**
   * Holds the summed durations of the activity type only, while activeTime also adds the fluyt
   * type. Both are written to settings on every change and zeroed by resetCounters.
   */
  private long totalActivityTime;
  private long activeTime;
  /**
   * register recomputes it, and logEventWithListener sets it so EVENT_ACTIVITY_OPEN is sent from
   * there at most once between registers.
   */
  private boolean isActivityPage;
  /**
   * Keeps the lifecycle callbacks from being registered twice when init runs more than once.
   */
  private boolean registered;
  /**
   * Posted 120 s after unregister and cancelled by the next register. If it runs, it reports the
   * running totals with page details and then replaces the session id; reportTotals also zeroes
   * the counters.
   */
  private final Runnable timeoutRunnable = (Runnable)(new Runnable() {
    @Override
    public final void run() {
      AppHolder.services.log(
              StringDecoder.decode(""),
              StringDecoder.decode(""));
      PageTimer.reportTimes(PageTimer.this, true, PageTimer.getActiveTime(PageTimer.this),
              PageTimer.getTotalActivityTime(PageTimer.this), PageTimer.this.getUserId());
      PageTimer.setSessionId(PageTimer.this, StringDecoder.decode(""));
    }
  });

  private PageTimer() {
  }

  public PageTimer(DefaultConstructorMarker constructorMarker) {
    this();
  }

  /**
   * These static accessors take the instance explicitly and let timeoutRunnable reach private
   * state.
   */
  public static final long getTotalActivityTime(PageTimer timer) {
    return timer.totalActivityTime;
  }

  public static final void setCurrentInstance(PageTimer timer) {
    PageTimer.instance = timer;
  }

  public static final PageTimer getCurrentInstance() {
    return instance;
  }

  public static final long getActiveTime(PageTimer timer) {
    return timer.activeTime;
  }

  public static final void setSessionId(PageTimer timer, String sessionId) {
    timer.sessionId = sessionId;
  }

  public static final void reportTimes(PageTimer timer, boolean log, long pageTime, long activityTime, String session) {
    timer.reportTotals(log, pageTime, activityTime, session);
  }

  public final ArrayMap<String, ActivityInfo> getTypeMap() {
    return this.typeMap;
  }

  @Override
  public String getUserId() {
    return this.sessionId;
  }

  @Override
  public String getDeviceId() {
    return this.pageId;
  }

  /**
   * True when lifecycleCallbacks reports no current activity name, whether null or empty.
   */
  @Override
  public boolean isOptedOut() {
    return TextUtils.isEmpty((CharSequence)this.lifecycleCallbacks.getCurrentActivity());
  }

  @Override
  public synchronized void init(Application application) {
    Intrinsics.checkParameterIsNotNull(application, StringDecoder.decode(""));
    if (!this.registered) {
      this.registered = true;
      application.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)this.lifecycleCallbacks);
    }

    this.restoreTotals();
  }

  /**
   * A second start for the same label overwrites the first, so the earlier interval is lost.
   */
  public void markStart(String eventLabel) {
    Intrinsics.checkParameterIsNotNull(eventLabel, StringDecoder.decode(""));
    this.startTimes.put(eventLabel, SystemClock.uptimeMillis());
  }

  @Override
  public void logEventWithListener(String eventLabel, ActivityInfo type) {
    Intrinsics.checkParameterIsNotNull(eventLabel, StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(type, StringDecoder.decode(""));
    this.startTimes.put(eventLabel, SystemClock.uptimeMillis());
    String resolvedType = ActivityInfo.Companion.resolveType(eventLabel, ActivityInfo.activity);
    if (Intrinsics.areEqual((Object)ActivityInfo.activity.name(), (Object)resolvedType) && !this.isActivityPage) {
      this.isActivityPage = true;
      this.reportEvent(eventLabel, EVENT_ACTIVITY_OPEN);
    }

  }

  @Override
  public void logEventWithParams(String eventLabel, boolean allParams, ActivityInfo type, Map<String, ? extends Object> params) {
    Intrinsics.checkParameterIsNotNull(eventLabel, StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(type, StringDecoder.decode(""));
    long now = SystemClock.uptimeMillis();
    Long startTime = (Long)this.startTimes.get(eventLabel);
    if(startTime!=null){
      long start = startTime.longValue();
      this.startTimes.remove(eventLabel);
      long diff = now - start;
      String usedType = ActivityInfo.Companion.resolveType(eventLabel, type);
      // Saving the current session id lets restoreTotals tag persisted totals with their session
      // after a restart.
      SettingsStore2.FACTORY.getSettings().putString(KEY_LAST_PAGE, getUserId());
      if (Intrinsics.areEqual((Object)ActivityInfo.activity.name(), (Object)usedType) || Intrinsics.areEqual(
              (Object)ActivityInfo.fluyt.name(), (Object)usedType)) {
        this.activeTime += diff;
        this.saveLong(KEY_PAGE_TOTAL_TIME, this.activeTime);
      }
      if (Intrinsics.areEqual((Object)ActivityInfo.activity.name(), (Object)usedType)) {
        this.totalActivityTime += diff;
        this.saveLong(KEY_ACTIVITY_TOTAL_TIME, this.totalActivityTime);
      }

      Map eventParams = new HashMap<String,Object>();
      eventParams.put(KEY_PAGE, eventLabel);
      eventParams.put(KEY_DURATION, diff);
      eventParams.put(KEY_START_TIME, start);
      eventParams.put(KEY_END_TIME, now);
      eventParams.put(KEY_SESSION, this.getUserId());
      eventParams.put(KEY_TYPE, usedType);
      // Previous and current activity names are added only when allParams is set and the name is
      // non-empty.
      if (allParams) {
        String from = this.lifecycleCallbacks.getPreviousActivity();
        if (from != null && from.length() > 0) {
          eventParams.put(KEY_REFERRER, from);
        }

        String activity = this.lifecycleCallbacks.getCurrentActivity();
        if (activity != null && activity.length() > 0) {
          eventParams.put(KEY_FROM, activity);
        }
      }

      // Caller params go in last, so they replace any built-in key they share.
      if (params != null) {
          eventParams.putAll(params);
      }

      AppHolder.services.getEventTracker().logEvent(EVENT_NAME, eventParams);
      if (AppHolder.services.isDebug()) {
        Log.v(LOG_TAG,
                StringDecoder.decode("") +
                        eventLabel + StringDecoder.decode("") + eventParams);
        Log.v(LOG_TAG,
                StringDecoder.decode("") +
                        eventLabel + StringDecoder.decode("") + diff);
      }
    }

  }

  @Override
  public void setUserId(String screenName) {
    Intrinsics.checkParameterIsNotNull(screenName, StringDecoder.decode(""));
    Boolean changingConfig = (Boolean)this.fragmentChangingConfig.get(screenName);
    if (changingConfig == null || !changingConfig.booleanValue()) {
      Boolean visible = (Boolean)this.fragmentVisible.get(screenName);
      if (visible == null || visible.booleanValue()) {
        this.fragmentVisible.put(screenName, true);
        this.flush();
        this.markStart(screenName);
      }
    }
  }

  @Override
  public void trackScreen(Fragment fragment, String screenName, Map<String, ? extends Object> params) {
    Intrinsics.checkParameterIsNotNull(fragment, StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(screenName, StringDecoder.decode(""));
    FragmentActivity activity = fragment.getActivity();
    boolean config;
    if (activity != null) {
      config = activity.isChangingConfigurations();
    } else {
      config = false;
    }

    this.fragmentChangingConfig.put(screenName, config);
    if (!config) {
      Boolean visible = (Boolean)this.fragmentVisible.get(screenName);
      if (visible != null && visible.booleanValue()) {
        this.logEventWithParams(screenName, false, ActivityInfo.fragment, params);
        this.fragmentVisible.remove(screenName);
      }
    }

  }

  @Override
  public void setScreenVisible(Fragment fragment, String screenName, boolean visible) {
    Intrinsics.checkParameterIsNotNull(fragment, StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(screenName, StringDecoder.decode(""));
    FragmentActivity activity = fragment.getActivity();
    boolean config;
    if (activity != null) {
      config = activity.isChangingConfigurations();
    } else {
      config = false;
    }

    Boolean previous = (Boolean)this.fragmentVisible.get(screenName);
    // With no earlier entry this counts as a change, so the first call acts if the other
    // conditions hold.
    boolean changed = previous == null || !Intrinsics.areEqual((Object)previous, (Object)visible);
    this.fragmentVisible.put(screenName, visible);
    if (fragment.isAdded() && !config && changed) {
      if (visible) {
        this.flush();
        this.markStart(screenName);
      } else {
        Map params = fragment instanceof WKBaseFragment ?
                ((WKBaseFragment)fragment).getAnalyticsParams() :null;
        this.logEventWithParams(screenName, false, ActivityInfo.fragment, params);
        this.fragmentVisible.remove(screenName);
      }
    }

  }

  /**
   * Zeroes the counters without reporting them, so register runs the timeout first whenever a
   * session id is set. The new id is a digest of the app identity and the current wall-clock time.
   */
  public void startSession(String lastPage) {
    this.sessionStartPage = SessionTimestamp.factory.obtain(this.sessionStartPage, lastPage);
    this.resetCounters();
    HashUtils hashUtils = HashUtils.instance;
    Context context = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNull(context, StringDecoder.decode(""));
    String identity = hashUtils.getAppIdentity(context);
    long currentTime = System.currentTimeMillis();
    this.sessionId = HashUtils.instance.digestHex(
            identity + StringDecoder.decode("") + currentTime);
    AppHolder.services.log(LOG_TAG,
            StringDecoder.decode("") + this.getUserId());
  }

  @Override
  public void flush() {
    HashUtils hashUtils = HashUtils.instance;
    Context context = AppHolder.services.getContext().getApplicationContext();
    Intrinsics.checkNotNull(context, StringDecoder.decode(""));
    String identity = hashUtils.getAppIdentity(context);
    long currentTime = System.currentTimeMillis();
    this.pageId = HashUtils.instance.digestHex(
            identity + StringDecoder.decode("") + currentTime);
    AppHolder.services.log(LOG_TAG,
            StringDecoder.decode("") + this.getDeviceId());
  }

  @Override
  public void register(String name, WeakReference<Activity> activityReference) {
    Intrinsics.checkParameterIsNotNull(name, StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(activityReference, StringDecoder.decode(""));
    AppHolder.services.log(LOG_TAG,
            StringDecoder.decode("") + activityReference);
    this.currentPage = SessionTimestamp.factory.obtain(this.currentPage, name);
    this.handler.removeCallbacks(this.timeoutRunnable);
    AppSdk.Companion.getInstance().stopMonitoring();
    // Recomputed on every register, which lets logEventWithListener send its open event again.
    boolean activityPage = Intrinsics.areEqual((Object)ActivityInfo.activity.name(), (Object)ActivityInfo.Companion.resolveType(name, ActivityInfo.activity));
    this.isActivityPage = activityPage;
    // A new session starts when no page was left yet or the last one was left more than two minutes ago.
    if (this.lastPage == null ||
            SystemClock.elapsedRealtime() - this.lastPage.getElapsedTime() > 120000L) {
      // the timeout may not have run while the device slept: report the last session before it is reset
      if (!TextUtils.isEmpty(this.sessionId)) {
        // Reports the old totals with page details and replaces sessionId before startSession
        // zeroes the counters. For example, with lastPage at 1000000 ms and now at 1150000 ms the
        // gap is 150000, which is over 120000.
        this.timeoutRunnable.run();
      }
      this.startSession(name);
      this.reportEvent(name, EVENT_SESSION_START);
      if (this.isActivityPage) {
        this.reportEvent(name, EVENT_ACTIVITY_START);
      }
    }

    this.reportEvent(name, EVENT_PAGE_ENTER);
    if (this.isActivityPage) {
      this.reportEvent(name, EVENT_ACTIVITY_OPEN);
    }

    this.dispatchStart(name, activityReference);
  }

  @Override
  public void unregister(String name, WeakReference<Activity> activityReference) {
    Intrinsics.checkParameterIsNotNull(name, StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(activityReference, StringDecoder.decode(""));
    AppHolder.services.log(LOG_TAG,
            StringDecoder.decode("") + activityReference);
    this.lastPage = SessionTimestamp.factory.obtain(this.lastPage, name);
    // Nothing is reported until register has set currentPage.
    this.reportSpan(this.currentPage, this.lastPage);
    AppSdk.Companion.getInstance().startMonitoring();
    this.handler.postDelayed(this.timeoutRunnable, 120000L);
    this.pageId = StringDecoder.decode("");
    this.dispatchStop(name, activityReference);
  }

  @Override
  public void logEvent(ActivityRegistry registry) {
    Intrinsics.checkParameterIsNotNull(registry, StringDecoder.decode(""));
    synchronized(this.listeners){ this.listeners.add(registry);}

  }

  // Listeners are copied under the lock and notified outside of it.
  private final void dispatchStop(String name, WeakReference<Activity> activityReference) {
    // Stays null when there are no listeners, which skips the loop.
    Object[] snapshot = null;
    synchronized(this.listeners)
    {
        if (this.listeners.size() > 0) {
            Collection<ActivityRegistry> registries = this.listeners;
            if (registries == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            snapshot = registries.toArray(new Object[0]);
            if (snapshot == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
        }
    }

    if (snapshot != null) {
        for (int i = 0; i < snapshot.length; ++i) {
            Object listener = snapshot[i];
            if (listener == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }

            ((ActivityRegistry) listener).unregister(name, activityReference);
        }
    }

  }

  /**
   * Works like dispatchStop but calls register on each listener.
   */
  private final void dispatchStart(String name, WeakReference<Activity> activityReference) {
    Object[] snapshot = null;
    synchronized(this.listeners)
    {
        if (this.listeners.size() > 0) {
            Collection<ActivityRegistry> registries = this.listeners;
            if (registries == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
            snapshot = registries.toArray(new Object[0]);
            if (snapshot == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }
        }
    }

    if (snapshot != null) {
        for (int i = 0; i < snapshot.length; ++i) {
            Object listener = snapshot[i];
            if (listener == null) {
                throw new TypeCastException(StringDecoder.decode(""));
            }

            ((ActivityRegistry) listener).register(name, activityReference);
        }
    }

  }

  /**
   * Sends a counting event with zero duration: the event name goes under KEY_PAGE, the page name
   * under KEY_FROM, and the wall-clock time as the start.
   */
  private final void reportEvent(String from, String eventName) {
    Map eventParams = new HashMap<String,Object>();
    eventParams.put(KEY_PAGE, eventName);
    eventParams.put(KEY_TYPE, ActivityInfo.count.name());
    eventParams.put(KEY_SESSION, this.getUserId());
    eventParams.put(KEY_DURATION, 0);
    eventParams.put(KEY_FROM, from);
    eventParams.put(KEY_START_TIME, System.currentTimeMillis());
    AppHolder.services.getEventTracker().logEvent(EVENT_NAME, eventParams);
    if (AppHolder.services.isDebug()) {
      Log.v(LOG_TAG,
              StringDecoder.decode("") + eventName +
                      StringDecoder.decode("") +
                      eventParams);
    }

  }

  /**
   * Sends the span only when both timestamps exist. Its duration is the difference of their
   * elapsed times, so with entry at 50000 and exit at 80000 it reports 30000, and the names and
   * wall times are taken from each end.
   */
  private final void reportSpan(SessionTimestamp startTime, SessionTimestamp endTime) {
    if (endTime != null && startTime != null) {
      long diff = endTime.getElapsedTime() - startTime.getElapsedTime();
      Map spanParams = new HashMap<String,Object>();
      spanParams.put(KEY_PAGE, EVENT_ALL_SPAN);
      spanParams.put(KEY_TYPE, ActivityInfo.all_duration.name());
      spanParams.put(KEY_SESSION, this.getUserId());
      spanParams.put(KEY_DURATION, diff);
      String startPageName = startTime.getSessionId();
      if (startPageName != null && startPageName.length() > 0) {
          spanParams.put(KEY_REFERRER, startPageName);
      }

      String endPageName = endTime.getSessionId();
      if (endPageName != null && endPageName.length() > 0) {
          spanParams.put(KEY_FROM, endPageName);
      }

      spanParams.put(KEY_START_TIME, startTime.getWallClockTime());
      spanParams.put(KEY_END_TIME, endTime.getWallClockTime());
      AppHolder.services.getEventTracker().logEvent(EVENT_NAME, spanParams);
    }

  }

  /**
   * A stored null session id is replaced before reporting. Totals are sent without page details
   * because the timestamps from the earlier run are not kept in memory.
   */
  private final void restoreTotals() {
    long activityTime = SettingsStore2.FACTORY.getSettings().getLong(KEY_ACTIVITY_TOTAL_TIME, 0L);
    long pageTime = SettingsStore2.FACTORY.getSettings().getLong(KEY_PAGE_TOTAL_TIME, 0L);
    String sessionId = SettingsStore2.FACTORY.getSettings().getString(
            KEY_LAST_PAGE, StringDecoder.decode(""));
    if (sessionId == null) {
      sessionId = StringDecoder.decode("");
    }

    AppHolder.services.log(LOG_TAG,
            StringDecoder.decode("") +
                    pageTime + StringDecoder.decode("") + activityTime);
    this.reportTotals(false, pageTime, activityTime, sessionId);
  }

  /**
   * Sends one event for each non-zero total; log adds the session start time, the last page's end
   * time and name, and the current page's name. Counters are reset at the end even when both
   * totals were zero.
   */
  private final void reportTotals(boolean log, long pageTime, long activityTime, String session) {
    Map pagesParams;
    if (pageTime != 0L) {
       pagesParams = new HashMap<String,Object>();
       pagesParams.put(KEY_PAGE, EVENT_PAGE_TOTAL);
       pagesParams.put(KEY_TYPE, ActivityInfo.all_duration.name());
       pagesParams.put(KEY_DURATION, pageTime);
       pagesParams.put(KEY_SESSION, session);
      if (log) {
        SessionTimestamp timestamp = this.sessionStartPage;
        if (timestamp != null) {
          pagesParams.put(KEY_START_TIME, timestamp.getWallClockTime());
        }
        timestamp = this.lastPage;
        if (timestamp != null) {
          pagesParams.put(KEY_END_TIME, timestamp.getWallClockTime());
          String endPageName = timestamp.getSessionId();
          if (endPageName == null) {
              endPageName = "";
          }

          pagesParams.put(KEY_FROM, endPageName);
        }
        timestamp = this.currentPage;
        if (timestamp != null) {
          String currentPageName = timestamp.getSessionId();
          if (currentPageName == null) {
              currentPageName = "";
          }

          pagesParams.put(KEY_REFERRER, currentPageName);
        }
      }

      AppHolder.services.getEventTracker().logEvent(EVENT_NAME, pagesParams);
      if (AppHolder.services.isDebug()) {
        Log.v(LOG_TAG,
                StringDecoder.decode("") + pagesParams);
        Log.d(LOG_TAG,
                StringDecoder.decode("") + pageTime + " " + session);
      }
    }

    if (activityTime != 0L) {
      pagesParams = new HashMap<String,Object>();
      pagesParams.put(KEY_PAGE, EVENT_ACTIVITY_TOTAL);
      pagesParams.put(KEY_TYPE, ActivityInfo.all_duration.name());
      pagesParams.put(KEY_DURATION, activityTime);
      pagesParams.put(KEY_SESSION, session);
      if (log) {
        SessionTimestamp timestamp = this.sessionStartPage;
        if (timestamp != null) {
          pagesParams.put(KEY_START_TIME, timestamp.getWallClockTime());
        }
        timestamp = this.lastPage;
        if (timestamp != null) {
          pagesParams.put(KEY_END_TIME, timestamp.getWallClockTime());
          String endPageName = timestamp.getSessionId();
          if (endPageName == null) {
              endPageName = "";
          }

          pagesParams.put(KEY_FROM, endPageName);
        }
        timestamp = this.currentPage;
        if (timestamp != null) {
          String currentPageName = timestamp.getSessionId();
          if (currentPageName == null) {
              currentPageName = "";
          }

          pagesParams.put(KEY_REFERRER, currentPageName);
        }
      }

      AppHolder.services.getEventTracker().logEvent(EVENT_NAME, pagesParams);
      if (AppHolder.services.isDebug()) {
        Log.v(LOG_TAG,
                StringDecoder.decode("") + pagesParams);
        Log.d(LOG_TAG,
                StringDecoder.decode("") + activityTime + " " + session);
      }
    }

    this.resetCounters();
  }

  private final void saveLong(String key, long value) {
    SettingsStore2.FACTORY.getSettings().putLong(key, value);
  }

  /**
   * Settings are zeroed first and the in-memory counters after, so the persisted totals never
   * exceed the live ones.
   */
  private final void resetCounters() {
    this.saveLong(KEY_PAGE_TOTAL_TIME, 0L);
    this.saveLong(KEY_ACTIVITY_TOTAL_TIME, 0L);
    this.totalActivityTime = 0L;
    this.activeTime = 0L;
  }

  /**
   * Uses double-checked locking on the Companion, so the instance is created and registered with
   * AppHolder.services only once.
   */
  public static final class Companion {
    public final PageTimer getInstance() {
        PageTimer timer = PageTimer.getCurrentInstance();
        if (timer == null) {
            synchronized(this){
                timer = PageTimer.getCurrentInstance();
                if (timer == null) {
                    timer = new PageTimer(null);
                    PageTimer.setCurrentInstance(timer);
                    AppHolder.services.register((AnalyticsApi)timer);
                }
            }
        }
        return timer;
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
        this();
    }
  }
}
