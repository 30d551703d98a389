/*
 * Builds Particle objects with random geometry, each carrying a square copy of a source bitmap
 * recolored with one of eleven shared palette colors. createParticle scales Math.random draws by
 * the given width and height for size, position, speed, angle and rotation, then asks
 * createTintedBitmap for the recolored copy.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ParticleFactory {
  public static final Companion Companion = new Companion(null);
  private static int[] colors = {Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode(""))};

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    /**
     * Returns null when the source or its config is null. SRC_IN keeps the alpha of each source
     * pixel and replaces its color, and the source is scaled to fill the i-by-i square.
     */
    private final Bitmap createTintedBitmap(Bitmap bitmap, int i, int color) {
      Bitmap bitmap2 = null;
      Bitmap.Config config = bitmap != null ? bitmap.getConfig() : null;
      if (config != null) {
        bitmap2 = Bitmap.createBitmap(i, i, config);
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        paint.setColorFilter((ColorFilter) new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, i, i), paint);
      }
      return bitmap2;
    }

    public final Particle createParticle(int width, int height, Bitmap bitmap) {
      Particle particle = new Particle();
      if (bitmap != null) {
        // Size ranges from 3% to just under 13% of width: with width 1000 it is 30 to 129 after
        // truncation.
        int size = (int) (((Math.random() * 0.1d) + 0.029999999329447746d) * width);
        particle.setWidth(size);
        particle.setHeight(size);
        // The size is subtracted so the particle lies fully inside the area.
        particle.setX(((float) Math.random()) * ((float) (width - particle.getWidth())));
        particle.setY(((float) Math.random()) * ((float) (height - particle.getHeight())));
        // Speed ranges from 0.2% to 1.2% of height, e.g. 4 to 24 for height 2000. Angle falls in
        // [-90, 90) and rotation in [-2, 2).
        particle.setSpeed((float) (((Math.random() * 0.01d) + 0.002d) * height));
        particle.setAngle((((float) Math.random()) * 180.0f) - 90.0f);
        particle.setRotation((((float) Math.random()) * 4.0f) - 2.0f);
        particle.setBitmap(createTintedBitmap(bitmap, size, ParticleFactory.getColors()[(int) (Math.random() * ((double) ParticleFactory.getColors().length))]));
        return particle;
      }
      // A null bitmap throws instead of producing an untinted particle.
      throw new NullPointerException(StringDecoder.decode(""));
    }
  }

  public static final int[] getColors() {
    return colors;
  }
}
