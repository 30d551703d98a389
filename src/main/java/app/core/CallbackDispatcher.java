/*
 * Base for routing Facebook app-call results to a FacebookCallback. Subclasses handle success,
 * while errors and cancels go straight to the callback given at construction, or are dropped when
 * it is null.
 */
package app.core;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public abstract class CallbackDispatcher {
   public CallbackDispatcher(FacebookCallback callback) {
      this.listener = callback;
   }

   private FacebookCallback listener;

   public abstract void onSuccess(com.facebook.internal.AppCall call, Bundle results);

   public void onError(com.facebook.internal.AppCall call, FacebookException error) {
      if(this.listener != null) {
         this.listener.onError(error);
      }

   }

   public void onCancel(com.facebook.internal.AppCall call) {
      if(this.listener != null) {
         this.listener.onCancel();
      }

   }
}
