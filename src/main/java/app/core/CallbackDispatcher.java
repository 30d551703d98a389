package app.core;

import android.os.Bundle;

import app.core.rfi;
import app.core.rfu;

public abstract class CallbackDispatcher {
   public CallbackDispatcher(rfu callback) {
      this.listener = callback;
   }

   private rfu listener;

   public abstract void onSuccess(com.facebook.internal.www call, Bundle results);

   public void onError(com.facebook.internal.www call, rfi error) {
      if(this.listener != null) {
         this.listener.www(error);
      }

   }

   public void onCancel(com.facebook.internal.www call) {
      if(this.listener != null) {
         this.listener.www();
      }

   }
}
