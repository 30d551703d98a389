/*
 * Blurs a bitmap off the main thread and hands the result to a BlurRequest. doInBackground passes
 * the first bitmap to the shared StackBlur instance, using the request's key as the blur radius.
 * onPostExecute runs on the main thread and gives a non-null result to the request's setBitmap.
 * StackBlur first shrinks the image. It then does a horizontal pass into separate red, green and
 * blue arrays and a vertical pass back into the pixel array, each with running sums so the cost
 * per pixel does not grow with the radius.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlurTask extends AsyncTask {
   public static final BlurTask.StackBlur blurer = new BlurTask.StackBlur(null);
   /**
    * Divisor for the shrink factor: the larger of height/100 and width/100 becomes the integer
    * scale.
    */
   private static int downsampleFactor = 100;
   private final BlurRequest callback;

   public static final int getDownsampleFactor() {
      return downsampleFactor;
   }

   static {
      downsampleFactor = 100;
   }

   public BlurTask(BlurRequest callback) {
      super();
      Intrinsics.checkNotNull(callback, StringDecoder.decode(""));
      this.callback = callback;
   }

   @Override
   public Object doInBackground(Object[] bitmap) {
      return this.blur((Bitmap[])bitmap);
   }

   @Override
   public void onPostExecute(Object bitmap) {
      this.deliverResult((Bitmap)bitmap);
   }

   protected Bitmap blur(Bitmap... bitmap) {
      Intrinsics.checkNotNull(bitmap, StringDecoder.decode(""));
      Bitmap decoded = bitmap[0];
      // A recycled input can't be read, so null is returned and deliverResult then skips the
      // callback.
      if(decoded.isRecycled()) {
         return null;
      }
      return blurer.blur(decoded, this.callback.getKey());
   }

   protected void deliverResult(Bitmap bitmap) {
      // Null means the blur was skipped or failed, and the request keeps its previous bitmap.
      if(bitmap != null) {
         this.callback.setBitmap(bitmap);
      }

   }

   public static final class StackBlur {
      private StackBlur() {}

      public StackBlur(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns a smaller blurred bitmap, or null when radius is below 1, the source has no area,
       * or scaling or copying fails.
       */
      public final Bitmap blur(Bitmap original, int radius) {
         Intrinsics.checkNotNull(original, StringDecoder.decode(""));
         if(radius < 1) {
            return null;
         }
         if(original.getHeight() <= 0 || original.getWidth() <= 0) {
            return null;
         }
         // Blur a copy shrunk by an integer factor derived from downsampleFactor
         int scale = Math.max(original.getHeight() / BlurTask.getDownsampleFactor(), original.getWidth() / BlurTask.getDownsampleFactor());
         // Images under 100 pixels on both sides give 0 here and are blurred at their full size.
         if(scale <= 0) {
            scale = 1;
         }
         Bitmap bitmap = null;
         try {
            // For example, 1080 wide by 1920 high gives max(19, 10) = 19 and a 56x101 copy.
            bitmap = Bitmap.createScaledBitmap(original, original.getWidth() / scale, original.getHeight() / scale, false);
         } catch (Exception e) {
            e.printStackTrace();
         }
         if(bitmap == null) {
            return null;
         }
         // setPixels at the end needs a mutable bitmap, so an immutable scaled result is replaced
         // by a mutable RGB_565 copy.
         if(!bitmap.isMutable()) {
            try {
               bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
            } catch (Exception e) {
               e.printStackTrace();
               return null;
            }
            if(bitmap == null) {
               return null;
            }
         }
         // The radius shrinks with the image to keep the blur in proportion. A radius of 25 at
         // scale 19 becomes 1, and it never drops below 1.
         radius = radius / scale;
         if(radius < 1) {
            radius = 1;
         }
         final int w = bitmap.getWidth();
         final int h = bitmap.getHeight();
         final int wh = w * h;
         final int[] pix = new int[wh];
         bitmap.getPixels(pix, 0, w, 0, 0, w, h);
         final int wm = w - 1;
         final int hm = h - 1;
         // div is the window width, and stack holds the window's div pixels as a ring buffer.
         final int div = radius + radius + 1;
         final int[] r = new int[wh];
         final int[] g = new int[wh];
         final int[] b = new int[wh];
         // vmin caches the clamped index of the pixel entering the window. It is filled on the
         // first row (horizontal pass) or first column (vertical pass) and reused after that.
         final int[] vmin = new int[Math.max(w, h)];
         // The triangle weights radius+1-|i| sum to (radius+1)^2, so dv turns any weighted channel
         // sum up to 255*(radius+1)^2 into its average by lookup. Radius 1 gives weights 1,2,1,
         // divisor 4 and a 1024-entry table.
         final int divsum = div + 1 >> 1;
         final int divsumSquared = divsum * divsum;
         final int[] dv = new int[divsumSquared * 256];

         for(int i = 0; i < divsumSquared * 256; ++i) {
            dv[i] = i / divsumSquared;
         }

         final int[][] stack = new int[div][3];
         final int r1 = radius + 1;
         int yi = 0;
         int yw = 0;

         // Horizontal pass: fills r, g, b from pix
         for(int y = 0; y < h; ++y) {
            // rsum is the weighted window sum. outsum holds the left half including the centre,
            // whose weights fall as the window moves right, and insum holds the right half, whose
            // weights rise.
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;

            for(int i = -radius; i <= radius; ++i) {
               // Positions left of the row start are clamped to the first pixel, so the edge pixel
               // repeats.
               final int p = pix[yi + Math.min(wm, Math.max(i, 0))];
               final int[] sir = stack[i + radius];
               sir[0] = (p & 16711680) >> 16;
               sir[1] = (p & '\uff00') >> 8;
               sir[2] = p & 255;
               final int rbs = r1 - Math.abs(i);
               rsum += sir[0] * rbs;
               gsum += sir[1] * rbs;
               bsum += sir[2] * rbs;
               if(i > 0) {
                  rinsum += sir[0];
                  ginsum += sir[1];
                  binsum += sir[2];
               } else {
                  routsum += sir[0];
                  goutsum += sir[1];
                  boutsum += sir[2];
               }
            }

            int stackpointer = radius;

            for(int x = 0; x < w; ++x) {
               // Pixels whose sums fall outside the lookup table are skipped
               if(rsum < dv.length && gsum < dv.length && bsum < dv.length) {
                  r[yi] = dv[rsum];
                  g[yi] = dv[gsum];
                  b[yi] = dv[bsum];
                  // Each step subtracts outsum, which lowers every left-half weight by one, and
                  // drops the leaving pixel. It adds the pixel at x+radius+1 (clamped to the last
                  // column) to insum, raises the right-half weights by adding insum, and moves the
                  // new centre from insum to outsum.
                  rsum -= routsum;
                  gsum -= goutsum;
                  bsum -= boutsum;
                  // Adding div before the modulo keeps the index non-negative. This slot holds the
                  // leaving pixel and is reused for the entering one.
                  int stackstart = stackpointer - radius + div;
                  final int[] sir = stack[stackstart % div];
                  routsum -= sir[0];
                  goutsum -= sir[1];
                  boutsum -= sir[2];
                  if(y == 0) {
                     vmin[x] = Math.min(x + radius + 1, wm);
                  }

                  final int p = pix[yw + vmin[x]];
                  sir[0] = (p & 16711680) >> 16;
                  sir[1] = (p & '\uff00') >> 8;
                  sir[2] = p & 255;
                  rinsum += sir[0];
                  ginsum += sir[1];
                  binsum += sir[2];
                  rsum += rinsum;
                  gsum += ginsum;
                  bsum += binsum;
                  ++stackpointer;
                  stackpointer %= div;
                  final int[] next = stack[stackpointer % div];
                  routsum += next[0];
                  goutsum += next[1];
                  boutsum += next[2];
                  rinsum -= next[0];
                  ginsum -= next[1];
                  binsum -= next[2];
                  ++yi;
               }
            }

            yw += w;
         }

         // Vertical pass: writes the blurred colours back into pix
         for(int x = 0; x < w; ++x) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            // yp starts radius rows above the top, and max(0, yp) clamps those rows to row 0. yp
            // also stops advancing at the last row when the image is shorter than the window.
            int yp = -radius * w;

            for(int i = -radius; i <= radius; ++i) {
               final int index = Math.max(0, yp) + x;
               final int[] sir = stack[i + radius];
               sir[0] = r[index];
               sir[1] = g[index];
               sir[2] = b[index];
               final int rbs = r1 - Math.abs(i);
               rsum += r[index] * rbs;
               gsum += g[index] * rbs;
               bsum += b[index] * rbs;
               if(i > 0) {
                  rinsum += sir[0];
                  ginsum += sir[1];
                  binsum += sir[2];
               } else {
                  routsum += sir[0];
                  goutsum += sir[1];
                  boutsum += sir[2];
               }

               if(i < hm) {
                  yp += w;
               }
            }

            yi = x;
            int stackpointer = radius;

            for(int y = 0; y < h; ++y) {
               // Keep the alpha byte, replace the colour channels
               pix[yi] = -16777216 & pix[yi] | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
               rsum -= routsum;
               gsum -= goutsum;
               bsum -= boutsum;
               final int[] sir = stack[(stackpointer - radius + div) % div];
               routsum -= sir[0];
               goutsum -= sir[1];
               boutsum -= sir[2];
               if(x == 0) {
                  // Row offset of the pixel entering below the window, clamped to the last row.
                  vmin[y] = Math.min(y + r1, hm) * w;
               }

               final int p = vmin[y] + x;
               sir[0] = r[p];
               sir[1] = g[p];
               sir[2] = b[p];
               rinsum += sir[0];
               ginsum += sir[1];
               binsum += sir[2];
               rsum += rinsum;
               gsum += ginsum;
               bsum += binsum;
               ++stackpointer;
               stackpointer %= div;
               final int[] next = stack[stackpointer];
               routsum += next[0];
               goutsum += next[1];
               boutsum += next[2];
               rinsum -= next[0];
               ginsum -= next[1];
               binsum -= next[2];
               yi += w;
            }
         }

         // The result is written into the scaled copy, which is what the caller receives.
         bitmap.setPixels(pix, 0, w, 0, 0, w, h);
         return bitmap;
      }
   }
}
