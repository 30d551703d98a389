/*
 * Tracks one ad load session for a session id. It gathers timing and outcome values into a
 * parameter map, posts listener callbacks to the main thread and sends the map once to
 * AppState.reporter. The expected order is setDelayMillis and then begin, which schedules
 * timeoutTask for the delay that is left. The session ends in logFinalEvent, dispatchCancel or
 * cancel. Each of these makes reportParams send the map, after which putParam drops new values.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class RequestTask {

   /**
    * Collected report values; frozen once reported is set.
    */
   private final ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();
   /**
    * Main-looper handler, so the timeout and all listener callbacks run on the UI thread.
    */
   private final Handler handler = new Handler(Looper.getMainLooper());
   // Fires once the configured delay has passed after begin()
   private final Runnable timeoutTask = new Runnable() {

      @Override
      public void run() {
         // cancelled is volatile and checked here because cancel() may run on another thread while
         // this task is already executing.
         AdSlotLoader trackable = RequestTask.this.findTracker();
         if (trackable != null && !RequestTask.this.cancelled) {
            trackable.onListenerReady(RequestTask.this);
         }

      }
   };
   private AdListener2 listener;
   private HashMap<String, Object> extras = new HashMap<>();
   private boolean active = true;
   private AdFormat state = AdFormat.RT;
   private boolean enabled;
   private long startTime;
   private long delayMillis;
   private boolean started;
   private boolean finished;
   private int retryCount;
   private int callCount;
   private int resultCode;
   private boolean reported;
   private volatile boolean cancelled;
   private int sessionId;


   /**
    * Seeds the report with the session id and the max age AppState gives for it.
    */
   public RequestTask(int sessionId) {
      putParam(StringDecoder.decode(""), Integer.valueOf(sessionId));
      putParam(StringDecoder.decode(""), Long.valueOf(AppState.Companion.getInstance().getMaxAge(sessionId)));
      this.sessionId = sessionId;
   }

   /**
    * Static accessors that the posted Runnables use to reach the handler and timeoutTask.
    */
   public static Runnable accessTimeoutTask(RequestTask task) {
    return task.timeoutTask;
  }

   public static Handler accessHandler(RequestTask task) {
    return task.handler;
  }

   public boolean isActive() {
    return this.active;
  }

   public AdListener2 getListener() {
    return this.listener;
  }

   public void setListener(AdListener2 listener) {
    this.listener = listener;
  }

   public AdFormat getState() {
    return this.state;
  }

   public void setState(AdFormat state) {
    Intrinsics.checkNotNull(state, StringDecoder.decode(""));
    this.state = state;
  }

   public HashMap<String, Object> getExtras() {
    return this.extras;
  }

   public boolean isEnabled() {
    return this.enabled;
  }

   public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

   public AdSlotLoader findTracker() {
    return AppState.Companion.getInstance().findAd(this.sessionId);
  }

   /**
    * Also restarts the clock that begin() and the elapsed-time values measure from.
    */
   public void setDelayMillis(long delayMillis) {
    this.delayMillis = delayMillis;
    this.startTime = TimeSource.now();
    if(AppState.loggingEnabled && delayMillis > 0L) {
      AdLogger.instance.logInfoSource(new Tagged(this.sessionId), StringDecoder.decode("") + delayMillis + StringDecoder.decode(""));
    }

  }

   /**
    * Every call adds to callCount, but only the first records groupCount as resultCode and
    * schedules the timeout. Example: a 3000 ms delay set at time 1000, with begin at 1800, leaves
    * 3000 - 800 = 2200 ms to wait. If the delay is already over, nothing is posted and timeoutTask
    * never runs.
    */
   public void begin(int groupCount) {
    ++this.callCount;
    if(!this.started) {
      this.resultCode = groupCount;
      this.started = true;
      // Remaining part of the delay since setDelayMillis()
      long remaining = this.delayMillis - (TimeSource.now() - this.startTime);
      if(remaining > 0L) {
        if(AppState.loggingEnabled) {
          AdLogger.instance.logInfoSource(new Tagged(this.sessionId), StringDecoder.decode("") + remaining + StringDecoder.decode(""));
        }

        this.handler.postDelayed(this.timeoutTask, remaining);
      }

    }
  }

   public void incrementRetry() {
    ++this.retryCount;
  }

   /**
    * Records progress without ending the session; these values are kept only if they arrive before
    * the report is sent.
    */
   public void logEvent(boolean groupActive, int groupIndex, int itemCount, int startedIndex, String startedName) {
    Intrinsics.checkNotNull(startedName, StringDecoder.decode(""));
    this.putParam(StringDecoder.decode(""), Boolean.valueOf(groupActive));
    this.putParam(StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis() - this.startTime));
    this.putParam(StringDecoder.decode(""), Integer.valueOf(groupIndex));
    this.putParam(StringDecoder.decode(""), Integer.valueOf(itemCount));
    this.putParam(StringDecoder.decode(""), Integer.valueOf(startedIndex));
    this.putParam(StringDecoder.decode(""), startedName);
  }

   /**
    * Completion path. It records the final values, and dispatchComplete sets finished to true
    * before reportParams reads it, so this call order must be kept.
    */
   public void logFinalEvent(boolean update, boolean groupActive, int groupIndex, int itemCount, int currentIndex, String currentName) {
    Intrinsics.checkNotNull(currentName, StringDecoder.decode(""));
    if(AppState.loggingEnabled) {
      AdLogger.instance.logInfoSource(new Tagged(this.sessionId), StringDecoder.decode(""));
    }

    this.putParam(StringDecoder.decode(""), Boolean.valueOf(update));
    this.putParam(StringDecoder.decode(""), Boolean.valueOf(groupActive));
    this.putParam(StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis() - this.startTime));
    this.putParam(StringDecoder.decode(""), Integer.valueOf(groupIndex));
    this.putParam(StringDecoder.decode(""), Integer.valueOf(itemCount));
    this.putParam(StringDecoder.decode(""), Integer.valueOf(currentIndex));
    this.putParam(StringDecoder.decode(""), currentName);
    this.dispatchComplete();
    this.reportParams();
  }

   /**
    * finished is set on the calling thread at once. The listener is played and cleared later on
    * the main thread, where the pending timeout is also removed.
    */
   public void dispatchComplete() {
    this.active = false;
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if(RequestTask.this.getListener() != null) {
          AdListener2 listener = RequestTask.this.getListener();
          if(listener != null) {
            listener.play();
          }
        }

        RequestTask.this.setListener(null);
        RequestTask.accessHandler(RequestTask.this).removeCallbacks(RequestTask.accessTimeoutTask(RequestTask.this));
      }
    });
    this.finished = true;
  }

   /**
    * Like dispatchComplete, but it pauses the listener and reports finished as false. The elapsed
    * time is stored before reporting so that it is included.
    */
   public void dispatchCancel(boolean update) {
    this.active = false;
    if(AppState.loggingEnabled) {
      AdLogger.instance.logErrorSource(new Tagged(this.sessionId), StringDecoder.decode(""));
    }

    this.putParam(StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis() - this.startTime));
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if(RequestTask.this.getListener() != null) {
          AdListener2 listener = RequestTask.this.getListener();
          if(listener != null) {
            listener.pause();
          }
        }

        RequestTask.this.setListener(null);
        RequestTask.accessHandler(RequestTask.this).removeCallbacks(RequestTask.accessTimeoutTask(RequestTask.this));
      }
    });
    this.finished = false;
    this.reportParams();
  }

   /**
    * Stops the listener only when it implements Controllable; the listener stays attached and the
    * session stays active.
    */
   public void notifyProgress() {
    if(AppState.loggingEnabled) {
      AdLogger.instance.logErrorSource(new Tagged(this.sessionId), StringDecoder.decode(""));
    }

    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if(RequestTask.this.getListener() != null && RequestTask.this.getListener() instanceof Controllable) {
          Controllable controllable = (Controllable)RequestTask.this.getListener();
          if(controllable != null) {
            controllable.stop();
          }
        }

      }
    });
  }

   /**
    * Both arguments must be non-null; once the report has been sent, new values are silently
    * dropped.
    */
   public void putParam(String key, Object value) {
    Intrinsics.checkNotNull(key, StringDecoder.decode(""));
    Intrinsics.checkNotNull(value, StringDecoder.decode(""));
    if(!this.reported) {
      this.params.put(key, value);
    }

  }

   // Sends the collected parameters only once per session
   private void reportParams() {
    // Counters and network flags are added before reported is set, because putParam ignores values
    // afterwards. The reporter gets a copy through logEvent when AppState has the session enabled,
    // and through logMetrics otherwise. If the reporter is null, the report is lost while reported
    // stays true.
    if(!this.reported) {
      this.putParam(StringDecoder.decode(""), Integer.valueOf(this.callCount));
      this.putParam(StringDecoder.decode(""), Integer.valueOf(this.retryCount));
      this.putParam(StringDecoder.decode(""), Integer.valueOf(this.resultCode));
      this.putParam(StringDecoder.decode(""), Boolean.valueOf(this.finished));
      Context context = AppState.appContext;
      if(context != null) {
        this.putParam(StringDecoder.decode(""), Boolean.valueOf(AdSdkUtils.INSTANCE.isOnline(context)));
        this.putParam(StringDecoder.decode(""), Boolean.valueOf(AdSdkUtils.INSTANCE.isWifi(context)));
      }

      this.reported = true;
      if(AppState.Companion.getInstance().isEnabled(this.sessionId)) {
        EventLogger reporter = AppState.reporter;
        if(reporter != null) {
          reporter.logEvent(StringDecoder.decode(""), new HashMap<>(this.params));
        }

      } else {
        EventLogger reporter = AppState.reporter;
        if(reporter != null) {
          reporter.logMetrics(StringDecoder.decode(""), new HashMap<>(this.params));
        }

      }
    }
  }

   /**
    * Ends the session without any listener callback. The listener is cleared on the main thread,
    * the timeout is dropped, and the report is sent unless an earlier path already sent it.
    */
   public void cancel() {
    (new Handler(Looper.getMainLooper())).post(new Runnable() {
      @Override
      public void run() {
        RequestTask.this.setListener(null);
      }
    });
    this.cancelled = true;
    this.handler.removeCallbacks(this.timeoutTask);
    this.reportParams();
  }

}
