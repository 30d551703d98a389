/*
 * Broadcast receiver for two actions limited to one data scheme; it forwards each matching intent
 * to a hook, along with the intent's data string minus a prefix. The first action goes to
 * onPrimaryAction and the second to onSecondaryAction, which does nothing here; subclasses can
 * override both hooks. Errors during registration are discarded, and errors during handling are
 * logged through Logger5.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class DataSchemeReceiver extends BroadcastReceiver {
   private static String stripDataPrefix(Intent intent) {
      if (intent != null) {
         String dataString = intent.getDataString();
         if (dataString != null) {
            String prefix = StringDecoder.decode("");
            if (dataString.startsWith(prefix)) {
               // Drops the first eight characters once the data string starts with the decoded
               // prefix. Returns null when the intent, its data or the prefix match is missing.
               return dataString.substring(8);
            }
         }
      }

      return null;
   }

   public static void register(Context context, DataSchemeReceiver receiver) {
      try {
         IntentFilter filter = new IntentFilter();
         String value = StringDecoder.decode("");
         filter.addAction(value);
         value = StringDecoder.decode("");
         filter.addAction(value);
         value = StringDecoder.decode("");
         filter.addDataScheme(value);
         context.registerReceiver(receiver, filter);
      } catch (Throwable ex) {
      }
   }

   protected void onPrimaryAction(Context context, String data) {
      throw null;
   }

   protected void onSecondaryAction(Context context, String data) {
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      try {
         String action = intent.getAction();
         String expected = StringDecoder.decode("");
         // Calling equals on the decoded constant tolerates a null action.
         if (expected.equals(action)) {
            this.onPrimaryAction(context, stripDataPrefix(intent));
            return;
         }

         expected = StringDecoder.decode("");
         if (expected.equals(action)) {
            this.onSecondaryAction(context, stripDataPrefix(intent));
         }
      } catch (Throwable e) {
         Logger5.logException(e);
      }
   }
}
