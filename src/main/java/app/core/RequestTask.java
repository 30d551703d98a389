package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class RequestTask {

   private final ConcurrentHashMap<String, Object> params = new ConcurrentHashMap<>();
   private final Handler handler = new Handler(Looper.getMainLooper());
   // Fires once the configured delay has passed after begin()
   private final Runnable timeoutTask = new Runnable() {

      @Override
      public void run() {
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


   public RequestTask(int sessionId) {
      putParam((String) StringDecoder.decode(""), Integer.valueOf(sessionId));
      putParam((String) StringDecoder.decode(""), Long.valueOf(AppState.Companion.getInstance().getMaxAge(sessionId)));
      this.sessionId = sessionId;
   }

   public static Runnable accessTimeoutTask(RequestTask var0) {
    return var0.timeoutTask;
  }

   public static Handler accessHandler(RequestTask var0) {
    return var0.handler;
  }

   public boolean isActive() {
    return this.active;
  }

   public AdListener2 getListener() {
    return this.listener;
  }

   public void setListener(AdListener2 var1) {
    this.listener = var1;
  }

   public AdFormat getState() {
    return this.state;
  }

   public void setState(AdFormat var1) {
    Intrinsics.checkNotNull(var1, (String)StringDecoder.decode(""));
    this.state = var1;
  }

   public HashMap<String, Object> getExtras() {
    return this.extras;
  }

   public boolean isEnabled() {
    return this.enabled;
  }

   public void setEnabled(boolean var1) {
    this.enabled = var1;
  }

   public AdSlotLoader findTracker() {
    return AppState.Companion.getInstance().findAd(this.sessionId);
  }

   public void setDelayMillis(long var1) {
    this.delayMillis = var1;
    this.startTime = TimeSource.now();
    if(AppState.loggingEnabled && var1 > 0L) {
      AdLogger.instance.logInfoSource((Tagged)(new Tagged(this.sessionId)), (String)(StringDecoder.decode("") + var1 + StringDecoder.decode("")));
    }

  }

   public void begin(int var1) {
    ++this.callCount;
    if(!this.started) {
      this.resultCode = var1;
      this.started = true;
      // Remaining part of the delay since setDelayMillis()
      long remaining = this.delayMillis - (TimeSource.now() - this.startTime);
      if(remaining > 0L) {
        if(AppState.loggingEnabled) {
          AdLogger.instance.logInfoSource((Tagged)(new Tagged(this.sessionId)), (String)(StringDecoder.decode("") + remaining + StringDecoder.decode("")));
        }

        this.handler.postDelayed(this.timeoutTask, remaining);
      }

    }
  }

   public void incrementRetry() {
    ++this.retryCount;
  }

   public void logEvent(boolean var1, int var2, int var3, int var4, String var5) {
    Intrinsics.checkNotNull(var5, (String)StringDecoder.decode(""));
    this.putParam((String)StringDecoder.decode(""), Boolean.valueOf(var1));
    this.putParam((String)StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis() - this.startTime));
    this.putParam((String)StringDecoder.decode(""), Integer.valueOf(var2));
    this.putParam((String)StringDecoder.decode(""), Integer.valueOf(var3));
    this.putParam((String)StringDecoder.decode(""), Integer.valueOf(var4));
    this.putParam((String)StringDecoder.decode(""), var5);
  }

   public void logFinalEvent(boolean var1, boolean var2, int var3, int var4, int var5, String var6) {
    Intrinsics.checkNotNull(var6, (String)StringDecoder.decode(""));
    if(AppState.loggingEnabled) {
      AdLogger.instance.logInfoSource((Tagged)(new Tagged(this.sessionId)), (String)StringDecoder.decode(""));
    }

    this.putParam((String)StringDecoder.decode(""), Boolean.valueOf(var1));
    this.putParam((String)StringDecoder.decode(""), Boolean.valueOf(var2));
    this.putParam((String)StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis() - this.startTime));
    this.putParam((String)StringDecoder.decode(""), Integer.valueOf(var3));
    this.putParam((String)StringDecoder.decode(""), Integer.valueOf(var4));
    this.putParam((String)StringDecoder.decode(""), Integer.valueOf(var5));
    this.putParam((String)StringDecoder.decode(""), var6);
    this.dispatchComplete();
    this.reportParams();
  }

   public void dispatchComplete() {
    this.active = false;
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if(RequestTask.this.getListener() != null) {
          AdListener2 var1 = RequestTask.this.getListener();
          if(var1 != null) {
            var1.play();
          }
        }

        RequestTask.this.setListener((AdListener2)null);
        RequestTask.accessHandler(RequestTask.this).removeCallbacks(RequestTask.accessTimeoutTask(RequestTask.this));
      }
    });
    this.finished = true;
  }

   public void dispatchCancel(boolean var1) {
    this.active = false;
    if(AppState.loggingEnabled) {
      AdLogger.instance.logErrorSource((Tagged)(new Tagged(this.sessionId)), (String)StringDecoder.decode(""));
    }

    this.putParam((String)StringDecoder.decode(""), Long.valueOf(System.currentTimeMillis() - this.startTime));
    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if(RequestTask.this.getListener() != null) {
          AdListener2 var1 = RequestTask.this.getListener();
          if(var1 != null) {
            var1.pause();
          }
        }

        RequestTask.this.setListener((AdListener2)null);
        RequestTask.accessHandler(RequestTask.this).removeCallbacks(RequestTask.accessTimeoutTask(RequestTask.this));
      }
    });
    this.finished = false;
    this.reportParams();
  }

   public void notifyProgress() {
    if(AppState.loggingEnabled) {
      AdLogger.instance.logErrorSource((Tagged)(new Tagged(this.sessionId)), (String)StringDecoder.decode(""));
    }

    this.handler.post(new Runnable() {
      @Override
      public void run() {
        if(RequestTask.this.getListener() != null && RequestTask.this.getListener() instanceof Controllable) {
          Controllable var2 = (Controllable)RequestTask.this.getListener();
          if(var2 != null) {
            var2.stop();
          }
        }

      }
    });
  }

   public void putParam(String var1, Object var2) {
    Intrinsics.checkNotNull(var1, (String)StringDecoder.decode(""));
    Intrinsics.checkNotNull(var2, (String)StringDecoder.decode(""));
    if(!this.reported) {
      ((Map)this.params).put(var1, var2);
    }

  }

   // Sends the collected parameters only once per session
   private void reportParams() {
    if(!this.reported) {
      this.putParam((String)StringDecoder.decode(""), Integer.valueOf(this.callCount));
      this.putParam((String)StringDecoder.decode(""), Integer.valueOf(this.retryCount));
      this.putParam((String)StringDecoder.decode(""), Integer.valueOf(this.resultCode));
      this.putParam((String)StringDecoder.decode(""), Boolean.valueOf(this.finished));
      Context var1 = AppState.appContext;
      if(var1 != null) {
        this.putParam((String)StringDecoder.decode(""), Boolean.valueOf(NetworkChecker2.INSTANCE.isOnline(var1)));
        this.putParam((String)StringDecoder.decode(""), Boolean.valueOf(NetworkChecker2.INSTANCE.isWifi(var1)));
      }

      this.reported = true;
      if(AppState.Companion.getInstance().isEnabled(this.sessionId)) {
        EventLogger var2 = AppState.reporter;
        if(var2 != null) {
          var2.logEvent(StringDecoder.decode(""), (Map)(new HashMap<>((Map)this.params)));
        }

      } else {
        EventLogger var3 = AppState.reporter;
        if(var3 != null) {
          var3.logMetrics(StringDecoder.decode(""), (Map)(new HashMap((Map)this.params)));
        }

      }
    }
  }

   public void cancel() {
    (new Handler(Looper.getMainLooper())).post(new Runnable() {
      @Override
      public void run() {
        RequestTask.this.setListener((AdListener2)null);
      }
    });
    this.cancelled = true;
    this.handler.removeCallbacks(this.timeoutTask);
    this.reportParams();
  }

}
