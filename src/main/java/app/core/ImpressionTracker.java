/*
 * Tracks one ad attempt for a placement and ad unit and reports how it ended as a single event.
 * The constructor registers a receiver that sets the clicked flag when a matching broadcast
 * arrives. Callers set the start time, the ready flag and the error message, then finishTracking
 * records the end time and sends the report. sendReport unregisters the receiver, sends placement,
 * ad unit, elapsed time, three flags, request id and error to the logger, and also writes them to
 * the log. A second finishTracking call fails to unregister, prints that exception, and sends a
 * second report.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.HashMap;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImpressionTracker {
  /**
   * Report keys and broadcast names are shared by every tracker and filled by the static block.
   */
  private static String idKey;
  private static String closedKey;
  private static String requestIdKey;

  private final Context context;
  private final int placementId;
  private final BroadcastReceiver receiver;
  private final String adUnitId;
  private boolean closed;
  private long startTime;
  private long timestamp;
  private boolean clicked;
  private String requestId;
  private String errorMessage;

  private static String adUnitKey;
  private static String closeAction;
  private static String clickedKey;
  private static String extraKey;
  private boolean ready;
  private static String durationKey;
  private static String readyKey;
  private static String errorKey;
  private static String eventName;
  public static final Companion INSTANCE = new Companion();
  private static final String TAG = ImpressionTracker.class.getSimpleName();

  public ImpressionTracker(Context context, int placement, String adUnitId) {
    this.context = context;
    this.placementId = placement;
    this.adUnitId = adUnitId;
    // The receiver acts only when the action matches and the extra equals closeAction. Any other
    // broadcast leaves the tracker unchanged.
    receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean isCloseAction = StringDecoder.decode("").equals(action);
        if (isCloseAction
            && context != null) {
          String extra = intent.getStringExtra(extraKey);
          if (closeAction.equals(extra)) {
            markClicked();
          }
        }
      }
    };

    IntentFilter filter = new IntentFilter();
    filter.addAction(StringDecoder.decode(""));
    // The receiver stays registered on this context until sendReport unregisters it.
    this.context.registerReceiver(receiver, filter);
  }

  public final void setErrorMessage(String str) {
    errorMessage = str;
  }

  public final void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public final void markClicked() {
    this.clicked = true;
  }

  public final void markReady() {
    this.ready = true;
  }

  public final void finishTracking(long l) {
    this.timestamp = l;
    sendReport();
  }

  private final void sendReport() {
    try {
      context.unregisterReceiver(receiver);
    } catch (Exception e) {
      e.printStackTrace();
    }

    HashMap params = new HashMap();
    // With startTime 1000 and finishTracking(3500), duration is 2500. If setStartTime was never
    // called, startTime is 0 and duration equals the raw timestamp.
    long duration = timestamp - startTime;

    params.put(idKey, placementId);
    // A null ad unit or error becomes an empty string and a null request id becomes a decoded
    // default, so none of these keys maps to null.
    params.put(adUnitKey, adUnitId == null ? "" : adUnitId);
    params.put(durationKey, duration);
    // The flags are sent as the strings "true" or "false", not as Boolean values.
    params.put(clickedKey, String.valueOf(clicked));
    params.put(closedKey, String.valueOf(closed));
    params.put(readyKey, String.valueOf(ready));
    params.put(requestIdKey, requestId == null ? StringDecoder.decode("") : requestId);
    params.put(errorKey, errorMessage == null ? "" : errorMessage);
    EventLogger logger = AdSdk.INSTANCE.getLoader();
    if (logger != null) {
      logger.logEvent(eventName, params);
    }

    Log.i(TAG, StringDecoder.decode("") + params);
  }


  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }
  }

  static {
    eventName = (StringDecoder.decode(""));
    idKey = StringDecoder.decode("");
    adUnitKey = StringDecoder.decode("");
    durationKey = StringDecoder.decode("");
    clickedKey = StringDecoder.decode("");
    closedKey = StringDecoder.decode("");
    readyKey = StringDecoder.decode("");
    requestIdKey = StringDecoder.decode("");
    errorKey = StringDecoder.decode("");
    extraKey = StringDecoder.decode("");
    closeAction = StringDecoder.decode("");
  }

}
