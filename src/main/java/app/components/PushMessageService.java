/*
 * Receives Firebase push messages and picks one path for each. If the init config enables silent
 * push and the data marks a silent message with a payload, the payload goes to EventReporter2 and
 * nothing else happens. Otherwise a registered PushHandler may claim the message, which is only
 * counted as an event; failing that, PushNotifier handles it with the application context.
 */
package app.components;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.core.AppConfig;
import app.core.AppHolder;
import app.core.ErrorLog;
import app.core.EventNames;
import app.core.EventReporter2;
import app.core.PushHandler;
import app.core.PushNotifier;
import app.core.StringDecoder;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PushMessageService extends FirebaseMessagingService {
   @Override
   public void onMessageReceived(RemoteMessage remoteMessage) {
      AppHolder.services.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + remoteMessage);
      if (remoteMessage != null) {
         AppHolder.services.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + remoteMessage.getData());
      }

      // consumeSilentMessage runs outside the try, so an exception from it, such as a missing init
      // section, propagates.
      if (this.consumeSilentMessage(remoteMessage)) {
         AppHolder.services.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
      } else {
         try {
            PushHandler pushHandler = AppHolder.services.getPushRegistry().getComponent();
            // A handler whose shouldHandle returns true owns the message, and the notifier is
            // skipped.
            if (pushHandler != null && pushHandler.shouldHandle(remoteMessage)) {
               AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getPushHandledEvent(), 1);
            } else {
               PushNotifier notifier = PushNotifier.INSTANCE;
               Context appContext = AppHolder.services.getContext().getApplicationContext();
               Intrinsics.checkNotNull(appContext, StringDecoder.decode(""));
               notifier.onMessageReceived(appContext, remoteMessage);
            }
         } catch (Exception e) {
            // A failure while logging is swallowed so the stack trace still prints.
            try {
               ErrorLog.log((Throwable) e);
            } catch (Exception logError) {
               // failures of the error logger are ignored
            }

            e.printStackTrace();
         }

      }
   }

   /**
    * True only when silent push is enabled, the message and its data exist, the type field equals
    * the silent marker and a payload is present.
    */
   private final boolean consumeSilentMessage(RemoteMessage remoteMessage) {
      AppConfig.InitConfig initConfig = AppHolder.services.getConfig().getInit();
      if (initConfig == null) {
         Intrinsics.throwNpe();
      }

      if (!initConfig.isSilentPushEnabled()) {
         return false;
      } else if (remoteMessage == null) {
         return false;
      } else {
         Map<String, String> data = remoteMessage.getData();
         if (data != null) {
            String messageType = data.get(StringDecoder.decode(""));
            String payload = data.get(StringDecoder.decode(""));
            if (Intrinsics.areEqual(StringDecoder.decode(""), messageType) && payload != null) {
               EventReporter2.track(payload);
               return true;
            }
         }

         return false;
      }
   }
}
