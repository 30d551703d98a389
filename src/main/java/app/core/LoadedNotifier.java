/*
 * Runnable that stores a card and a bitmap. Running it passes the bitmap to the card's
 * setMainBitmap.
 */
package app.core;

import android.graphics.Bitmap;

final class LoadedNotifier implements Runnable {
   @Override
   public final void run() {
      this.card.setMainBitmap(this.bitmap);
   }

   final NativeAdCard card;
   final Bitmap bitmap;

   LoadedNotifier(NativeAdCard card, Bitmap bitmap) {
      this.card = card;
      this.bitmap = bitmap;
   }
}
