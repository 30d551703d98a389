/*
 * Runnable that stores a card and a bitmap. Running it passes the bitmap to the card's
 * setIconBitmap.
 */
package app.core;

import android.graphics.Bitmap;

final class FailedNotifier implements Runnable {
   @Override
   public final void run() {
      this.card.setIconBitmap(this.bitmap);
   }

   final NativeAdCard card;
   final Bitmap bitmap;

   FailedNotifier(NativeAdCard card, Bitmap bitmap) {
      this.card = card;
      this.bitmap = bitmap;
   }
}
