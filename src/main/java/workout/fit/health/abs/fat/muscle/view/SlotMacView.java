/*
 * Draws a vertically scrolling reel built from four drawables that are decoded once at
 * construction. The state field drives onDraw: 0 shows the first image stretched over the view, 1
 * shows one or two images scrolling during the spin, and 2 shows the fourth image afterwards.
 * startSpin runs a ValueAnimator, and each of its updates feeds updateFrame. updateFrame rebuilds
 * the source and target rectangles and invalidates, so onDraw paints from fields that the animator
 * callback keeps up to date.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import workout.fit.health.abs.fat.muscle.R;

public class SlotMacView extends View {
    /**
     * Reel order; index 3 is the image the spin ends on, matching what state 2 draws.
     */
    private static final int[] slotDrawables = new int[]{R.drawable.k5, R.drawable.k7, R.drawable.k4, R.drawable.k6};
    private Bitmap[] bitmaps;
    private Paint paint;
    private int state = 0;
    private Rect currentSrcRect, currentDstRect;
    private Rect nextSrcRect, nextDstRect;
    /**
     * A nextIndex of -1 means the current image alone fills the view.
     */
    private int currentIndex, nextIndex;

    public SlotMacView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmaps();
    }

    private void loadBitmaps() {
        bitmaps = new Bitmap[slotDrawables.length];
        for (int i = 0; i < slotDrawables.length; i++)
            bitmaps[i] = BitmapFactory.decodeResource(getResources(), slotDrawables[i]);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (state) {
            case 0:
                canvas.drawBitmap(bitmaps[0], new Rect(0, 0, bitmaps[0].getWidth(), bitmaps[0].getHeight()), new Rect(0, 0, getWidth(), getHeight()), paint);
                break;
            case 1:
                canvas.drawBitmap(bitmaps[currentIndex], currentSrcRect, currentDstRect, paint);
                if (nextIndex != -1)
                    canvas.drawBitmap(bitmaps[nextIndex], nextSrcRect, nextDstRect, paint);
                break;
            case 2:
                canvas.drawBitmap(bitmaps[3], new Rect(0, 0, bitmaps[3].getWidth(), bitmaps[3].getHeight()), new Rect(0, 0, getWidth(), getHeight()), paint);
                break;
            default:
                break;
        }
    }

    public void startSpin(final OnSlotEndListener listener) {
        // One view height of animated value scrolls one image, so 47 heights pass 47 images; 47 %
        // 4 = 3, so the last frame lands on image 3 with no offset, the same image state 2 shows.
        // The view must already have a non-zero height, since updateFrame divides by it.
        ValueAnimator animator = ValueAnimator.ofInt(0, getHeight() * 47);
        animator.setDuration(3200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Switches onDraw to the fixed final image before the listener is called.
                state = 2;
                if (listener != null) listener.onSlotEnd();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                state = 1;
            }
        });
        animator.addUpdateListener(animation -> SlotMacView.this.updateFrame(animation));
        animator.start();
    }


    private void updateFrame(ValueAnimator animation) {
        int y = (int) animation.getAnimatedValue();
        // With a height of 200, the value 450 gives image 450 / 200 % 4 = 2, an offset of 50 and a
        // ratio of 0.25.
        currentIndex = y / getHeight() % slotDrawables.length;
        y %= getHeight();
        float ratio = y / (float) getHeight();
        // At ratio 0.25 the current image loses its top quarter and is drawn into the upper 150
        // pixels, so it appears to move up.
        currentSrcRect = new Rect(0, (int) (bitmaps[currentIndex].getHeight() * ratio), bitmaps[currentIndex].getWidth(), bitmaps[currentIndex].getHeight());
        currentDstRect = new Rect(0, 0, getWidth(), (int) (getHeight() * (1 - ratio)));
        if (y != 0) {
            nextIndex = currentIndex + 1;
            if (nextIndex >= slotDrawables.length)
                nextIndex = 0;
            // The next image's top quarter fills the remaining strip from 150 to 200; the image
            // after index 3 wraps to 0.
            nextSrcRect = new Rect(0, 0, bitmaps[nextIndex].getWidth(), (int) (bitmaps[nextIndex].getHeight() * ratio));
            nextDstRect = new Rect(0, (int) (getHeight() * (1 - ratio)), getWidth(), getHeight());
        } else {
            // At an exact multiple of the height the current image covers the whole view, so
            // nothing else is drawn.
            nextIndex = -1;
        }
        invalidate();
    }

    public interface OnSlotEndListener {
        void onSlotEnd();
    }
}
