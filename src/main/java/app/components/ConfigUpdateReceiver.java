/*
 * Refreshes the app's config in response to four broadcasts: a custom update-config action,
 * connectivity changes, device idle-mode changes and the user unlocking the device. In every
 * branch, ConfigManager's update runs before its sync. The connectivity and idle-mode branches
 * sync only when NetworkUtils reports a connection, and every branch except the custom action may
 * also call FlushThrottle.flushIfDue.
 */
package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;

import app.core.EventDispatcher2;
import app.core.FlushThrottle;
import app.core.NetworkUtils;
import app.core.SyncManager;
import app.core.ConfigManager;

public class ConfigUpdateReceiver extends BroadcastReceiver {

  private static final String TAG = "adaiafgffc";

  @Override public void onReceive(Context context, Intent intent) {
    EventDispatcher2.notifyEventEnd(TAG, "onReceive: intent:" + intent);

    // Logging runs before this check, so the log also records intents that carry no action.
    if (intent == null || intent.getAction() == null) {
      return;
    }

    final String action = intent.getAction();
    // When the "action.UPDATE_CONFIG" broadcast is received,
    // update to the newest config.
    if (action.equals("com.fenreto.opa.action.UPDATE_CONFIG")) {
      ConfigManager.getInstance().update(context);
      ConfigManager.getInstance().sync();

    } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
      EventDispatcher2.notifyEventEnd(TAG, "onReceive: network is changed");
      // The config is updated on every connectivity change, even when the network has just gone
      // down; only the sync and flush below need a connection.
      ConfigManager.getInstance().update(context);
      if (NetworkUtils.isNetworkConnected()) {
        ConfigManager.getInstance().sync();
        FlushThrottle.flushIfDue();
      }

    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && action.equals(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED)) {
      // This branch is reached only on API 23 and above. Unlike the connectivity branch, nothing
      // runs while offline, not even the config update.
      if (NetworkUtils.isNetworkConnected()) {
        ConfigManager.getInstance().update(context);
        ConfigManager.getInstance().sync();
        FlushThrottle.flushIfDue();
      }

    } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
      ConfigManager.getInstance().update(context);
      ConfigManager.getInstance().sync();
      FlushThrottle.flushIfDue();
      // Only the unlock branch also starts a SyncManager.UpdateTask, and it runs that task on
      // SyncManager's own executor.
      new SyncManager.UpdateTask().executeOnExecutor(SyncManager.executor);
    }
  }
}
