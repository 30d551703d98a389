/*
 * Singleton created on first use that stores when config was last updated, under
 * "last_update_config" in the "opa_data_setting" preferences. Reads are synchronous and give 0
 * when nothing was saved. Writes are queued on PushEventStore's executor, so a read right after a
 * set may still see the old value.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

class UpdateConfigStore {

   /**
    * Runs when InstanceHolder loads on the first getInstance call; SyncManager must already hold a
    * context by then.
    */
   private SharedPreferences prefs = SyncManager.getInstance().getContext()
           .getSharedPreferences(
                   "opa_data_setting",
                   Context.MODE_PRIVATE);

   static UpdateConfigStore getInstance() {
      return InstanceHolder.instance;
   }

   private UpdateConfigStore() {
   }

   long getLastUpdateTime() {
      return prefs.getLong("last_update_config", 0);
   }

   void setLastUpdateTime(final long lastUpdateTime) {
      PushEventStore.executor.execute(new Runnable() {
         @Override
         public void run() {
            // commit writes synchronously, but on the executor's thread rather than the caller's.
            prefs.edit().putLong("last_update_config", lastUpdateTime).commit();
         }
      });
   }

   static class InstanceHolder {

      private static UpdateConfigStore instance = new UpdateConfigStore();
   }
}
