/*
 * Draws a translucent white right triangle in the top right corner of its bounds, with legs half
 * the shorter side.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Background of the dark text popup style: a light triangle over the top right corner.
 */
public final class CornerTriangleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CornerTriangleDrawable() {
        // 0x33FFFFFF is white at alpha 0x33, which is 51 of 255 or about 20%. A later setAlpha
        // replaces that alpha.
        paint.setColor(0x33FFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // For 200x100 bounds the size is 50, giving corners (right-50, top), (right, top) and
        // (right, top+50). The path is reset and reused on every draw.
        int size = Math.min(bounds.width(), bounds.height()) / 2;
        path.reset();
        path.moveTo(bounds.right - size, bounds.top);
        path.lineTo(bounds.right, bounds.top);
        path.lineTo(bounds.right, bounds.top + size);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
