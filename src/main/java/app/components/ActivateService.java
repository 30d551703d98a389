/*
 * Lets bound clients register RemoteTracker callbacks and request an activation in mode 0 or 1. A
 * setMode call queues a message on the service's own HandlerThread and blocks until that thread
 * releases a semaphore. It then runs activate on the calling thread and sends the resulting
 * Payload to each registered callback. onCreate must run first, because setMode relies on the
 * ActivationPrefs setup, looper and handler it creates.
 */
package app.components;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import app.core.ApiClient;
import app.core.Payload;
import app.core.ActivationPrefs;
import app.core.RemoteService;
import app.core.RemoteTracker;
import app.core.HashUtils;
import app.core.ActivateClient;
import app.core.TrackerConfig;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

public class ActivateService extends Service {
  
  /**
   * an interface to support binding this Service.
   */
  public class ActivateBinder extends RemoteService.Stub {

    /**
     * A copy-on-write list lets setMode iterate over a snapshot while other binder threads
     * register or unregister callbacks.
     */
    private CopyOnWriteArrayList<RemoteTracker> callbacks = new CopyOnWriteArrayList<>();

    @Override public void registerCallback(RemoteTracker callback) {
      // Registering the same callback again is ignored, so it is not called twice for one payload.
      if (callbacks.contains(callback)) {
        return;
      }
      callbacks.add(callback);
    }

    @Override public void unregisterCallback(RemoteTracker callback) {
      callbacks.remove(callback);
    }

    @Override public void setMode(int mode) {
      // Only modes 0 and 1 pass; any other value returns without notifying callbacks.
      if (mode < 0 || mode >= 2) {
        return;
      }

      Semaphore semaphore = new Semaphore(0);
      Message msg = handler.obtainMessage(2, semaphore);
      handler.sendMessage(msg);
      try {
        // The wait ends once the handler thread has processed the message, so activation runs
        // after anything queued earlier on that looper. An interrupt ends the wait early, and
        // activation still proceeds.
        semaphore.acquire();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      /** send payload back to client. */
      Payload payload = activate(mode);
      for (RemoteTracker callback : callbacks) {
        try {
          // A RemoteException from one callback is logged and does not stop delivery to the
          // others.
          callback.send(payload.code, payload.text, payload.label);
        } catch (RemoteException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * a handler class that releases the semaphores passed from binder calls.
   */
  final class ServiceHandler extends Handler {

    ServiceHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      // Code 2 is the code setMode sends; messages with any other code release nothing.
      if (msg.what == 2) {
        Semaphore semaphore = (Semaphore) msg.obj;
        semaphore.release();
      }
    }
  }

  private volatile ServiceHandler handler;
  private volatile Looper looper;
  private ActivateBinder binder;

  @Override public void onCreate() {
    super.onCreate();

    ActivationPrefs.getInstance().init(this);
    HandlerThread thread = new HandlerThread("ActivateService");
    thread.start();
    looper = thread.getLooper();
    handler = new ServiceHandler(looper);
    binder = new ActivateBinder();
  }

  @Override public IBinder onBind(Intent intent) {
    return binder;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    binder = null;
    looper.quit();
  }

  /**
   * activate using the mode and the stored token.
   *
   * @return passback payload.
   */
  private Payload activate(int mode) {
    if (!ActivateClient.getInstance().isInitialized()) {
      return Payload.createDefault("ActivateClient need to be initialized");
    }

    if (!HashUtils.instance.isNetworkAvailable(this)) {
      return Payload.createDefault("no network connection");
    }

    String token = ActivationPrefs.getInstance().getString("token", "");
    // Mode 0 expects no stored token and mode 1 expects one. For example, mode 1 with an empty
    // token, or mode 0 with a saved token, returns the unexpected-status payload without calling
    // ApiClient.
    boolean unexpectedWithToken = mode == 0 && !TextUtils.isEmpty(token);
    boolean unexpectedWithoutToken = mode != 0 && TextUtils.isEmpty(token);
    boolean status = unexpectedWithToken || unexpectedWithoutToken;

    if (status) {
      return Payload.createDefault("unexpected activate status");
    }

    // ApiClient receives the mode, the client's tracker config and the token, and its send result
    // becomes the payload for the callbacks.
    TrackerConfig config = ActivateClient.getInstance().getConfig();
    return new ApiClient(mode, config, token).send();
  }
}
