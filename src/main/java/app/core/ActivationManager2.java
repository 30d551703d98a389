/*
 * Tracks whether the app is activated and hands one activation signal to every registered
 * listener. When a device-id provider is set it alone decides activation; otherwise a stored token
 * plus an unchanged app version code count as activated, and a failed check starts the shared
 * ActivationManager. addListener adds to a static listener list and registers one shared callback
 * with ActivationManager. Either that callback firing on a token change or an immediate successful
 * check notifies each queued listener and removes it from the list.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationManager2 {
  public static final ActivationManager2 INSTANCE = new ActivationManager2();
  /**
   * Created on the first addListener and null until then, which removeListener treats as having no
   * listeners; copy-on-write so listeners can be removed while the list is being iterated.
   */
  private static CopyOnWriteArrayList<Listener> listeners;
  /**
   * Single bridge registered with ActivationManager; it is set back to null once listeners have
   * been notified, so the next addListener builds a fresh one.
   */
  private static ActivationManager.ActivationListener callback;
  private static DeviceIdProvider tokenProvider;

  private ActivationManager2() {
  }

  /**
   * Lets the anonymous callback reach the private static list.
   */
  public static final CopyOnWriteArrayList getListeners(ActivationManager2 instance) {
    return listeners;
  }

  public static final void setCallback(ActivationManager2 instance, ActivationManager.ActivationListener listener) {
    callback = listener;
  }

  /**
   * A false result with no provider also starts the shared ActivationManager, so calling this
   * check can trigger activation work.
   */
  public final boolean isActivated(Context context) {
    if (tokenProvider != null) {
      return tokenProvider.isAvailable(context);
    }
    // Without a provider, a stored token from the current app version is required
    if (!TextUtils.isEmpty(getToken(context)) && !isVersionChanged(context)) {
      return true;
    }
    ActivationManager.factory.getInstance(context).start();
    return false;
  }

  public final String getToken(Context context) {
    return tokenProvider != null ? tokenProvider.getDeviceId(context) : SettingsStore2.FACTORY.getSettings().getIntForKey(PrefKey.ACTIVATE_TOKEN);
  }

  /**
   * A change is reported only when a previous version was recorded: stored 0 gives false, stored
   * 41 with current 42 gives true, stored 42 with current 42 gives false.
   */
  public final boolean isVersionChanged(Context context) {
    int currentVersion = HashUtils.instance.getVersionCode(context);
    int lastVersion = SettingsStore2.FACTORY.getOrCreateSettings(context).readIntForKey(PrefKey.LAST_ACTIVATE_VERSION);
    return (lastVersion == 0 || currentVersion == lastVersion) ? false : true;
  }

  /**
   * Null listeners are ignored; synchronized so the list and the callback are each created once
   * even under concurrent calls.
   */
  public final synchronized void addListener(Listener listener) {
    if (listener != null) {
      if (listeners == null) {
        listeners = new CopyOnWriteArrayList<>();
      }
      listeners.add(listener);
      if (callback == null) {
        callback = new ActivationManager.ActivationListener() {
          @Override // app.core.ActivationManager.ActivationListener
          public void onTokenChanged(String str) {
            Intrinsics.checkNotNullParameter(str, "");
            ActivationManager2.setCallback(ActivationManager2.INSTANCE, null);
            if (ActivationManager2.getListeners(ActivationManager2.INSTANCE) != null) {
              CopyOnWriteArrayList listeners2 = ActivationManager2.getListeners(ActivationManager2.INSTANCE);
              Intrinsics.checkNotNull(listeners2);
              Iterator it = listeners2.iterator();
              while (it.hasNext()) {
                Listener next = (Listener) it.next();
                next.onActivated();
                CopyOnWriteArrayList listeners3 = ActivationManager2.getListeners(ActivationManager2.INSTANCE);
                Intrinsics.checkNotNull(listeners3);
                listeners3.remove(next);
              }
            }
          }
        };
      }
      // Registers the shared callback with the application-scoped manager, then checks activation
      // at once so a listener added after activation is not left waiting.
      ActivationManager activationManager = ActivationManager.factory.getInstance(AppHolder.services.getContext().getApplicationContext());
      activationManager.addListener(callback);
      // Already activated: the callback is unregistered and cleared, and the whole list, including
      // listeners queued by earlier calls, is notified and drained.
      if (isActivated(AppHolder.services.getContext())) {
        activationManager.removeListener(callback);
        callback = null;
        CopyOnWriteArrayList<Listener> copyOnWriteArrayList = listeners;
        Intrinsics.checkNotNull(copyOnWriteArrayList);
        Iterator<Listener> it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
          Listener next = it.next();
          next.onActivated();
          CopyOnWriteArrayList<Listener> copyOnWriteArrayList2 = listeners;
          Intrinsics.checkNotNull(copyOnWriteArrayList2);
          copyOnWriteArrayList2.remove(next);
        }
      }
    }
  }

  /**
   * True only if the listener was in the list; false when the list was never created.
   */
  public final synchronized boolean removeListener(Listener listener) {
    boolean z;
    Intrinsics.checkNotNullParameter(listener, "");
    if (listeners != null) {
      CopyOnWriteArrayList<Listener> copyOnWriteArrayList = listeners;
      Intrinsics.checkNotNull(copyOnWriteArrayList);
      z = copyOnWriteArrayList.remove(listener);
    } else {
      z = false;
    }
    return z;
  }

  /**
   * Called when activation is confirmed, after which the listener is taken off the list.
   */
  public interface Listener {
    void onActivated();
  }
}
