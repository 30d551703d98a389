/*
 * Owns the bitmap that a blur produces. startBlur runs a BlurTask on the shared AdSdkUtils
 * executor and keeps a reference to it. The task later passes its result to setBitmap, which
 * notifies the listener if one is set. release cancels the running task and recycles the held
 * bitmap, so that bitmap must not be drawn afterwards.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

public final class BlurRequest {
   private Bitmap bitmap;
   private AdEventListener listener;
   private BlurTask blurTask;
   private final int key;

   public final int getKey() {
      return this.key;
   }

   public final Bitmap getBitmap() {
      return this.bitmap;
   }

   /**
    * The listener fires on every assignment, including null. A listener set after the result
    * arrived gets no call.
    */
   public final void setBitmap(Bitmap value) {
      this.bitmap = value;
      final AdEventListener listener = this.listener;
      if(listener != null) {
         listener.onEvent(this);
      }

   }

   public final void setListener(AdEventListener value) {
      Intrinsics.checkNotNull(value, StringDecoder.decode(""));
      this.listener = value;
   }

   public final void startBlur(Bitmap param) {
      Intrinsics.checkNotNull(param, StringDecoder.decode(""));
      final BlurTask blurRequest = new BlurTask(this);
      blurRequest.executeOnExecutor((Executor)AdSdkUtils.INSTANCE.getExecutor(), new Bitmap[]{param});
      this.blurTask = blurRequest;
   }

   public final void release() {
      final BlurTask task = this.blurTask;
      if(task != null) {
         task.cancel(true);
      }

      final Bitmap bitmap = this.bitmap;
      if(bitmap != null && !bitmap.isRecycled()) {
         bitmap.recycle();
      }

   }

   public BlurRequest(int key) {
      this.key = key;
   }
}
