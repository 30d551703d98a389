/*
 * Decodes an image file into an RGB_565 bitmap sampled down toward the requested bounds. A
 * bounds-only decode first reads the size, and calculateSampleScale picks a scale no larger than
 * 1. The inverse of that scale, rounded up, becomes inSampleSize for the real decode.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

public final class FileBitmapLoader extends ImageLoader {
   @Override
   public Bitmap decodeBitmap(String src, int maxWidth, int maxHeight) {
      Intrinsics.checkNotNull(src, StringDecoder.decode(""));
      final File downloadedFile = new File(src);
      final BitmapFactory.Options loadedBitmap = new BitmapFactory.Options();
      loadedBitmap.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(downloadedFile.getAbsolutePath(), loadedBitmap);
      final int imgHeight = loadedBitmap.outHeight;
      final int imgWidth = loadedBitmap.outWidth;
      // Example: a 400x200 image with a 100x100 limit gives scales 0.25 and 0.5. The larger, 0.5,
      // is kept, and 1/0.5 = 2 decodes about 200x100, which still covers both limits.
      loadedBitmap.inSampleSize = (int)Math.ceil((double)(1 / this.calculateSampleScale(maxWidth, maxHeight, imgWidth, imgHeight)));
      loadedBitmap.inJustDecodeBounds = false;
      loadedBitmap.inPreferredConfig = Bitmap.Config.RGB_565;
      return BitmapFactory.decodeFile(downloadedFile.getAbsolutePath(), loadedBitmap);
   }

   private final float calculateSampleScale(int maxWidth, int maxHeight, int width, int height) {
      if(width > 0 && height > 0) {
         float scale;
         if(maxWidth > 0 && maxHeight > 0) {
            scale = (float)maxWidth / (float)width;
            float heightScale = (float)maxHeight / (float)height;
            // The image is shrunk only when both sides exceed their limits, and then by the larger
            // scale. Otherwise the full size is kept.
            if(scale < 1.0F && heightScale < 1.0F) {
               if(scale <= heightScale) {
                  scale = heightScale;
               }
            } else {
               scale = 1.0F;
            }
         } else if(maxWidth > 0) {
            scale = (float)maxWidth / (float)width;
         } else if(maxHeight > 0) {
            scale = (float)maxHeight / (float)height;
         } else {
            scale = 1.0F;
         }

         if(scale > 1.0F) {
            scale = 1.0F;
         }

         return scale;
      } else {
         // A file whose size could not be read reports no dimensions, so no sampling is applied.
         return 1.0F;
      }
   }

   public FileBitmapLoader(Context context) {
      super(context);
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
   }
}
