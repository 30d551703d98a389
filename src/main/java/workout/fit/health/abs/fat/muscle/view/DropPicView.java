/*
 * Animates falling coins. Each of COIN_COUNT coins is a filled circle with a smaller stroked ring,
 * falls at its own speed and wraps back above the top edge after passing the bottom. onDraw drives
 * the animation itself: it advances each coin by its speed times the seconds since the last frame,
 * then requests the next frame. The started flag ties the parallel arrays to visibility. Hiding
 * the view, or a zero size, clears the flag, and the next visible frame scatters every coin anew
 * and resets the frame clock.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Coin rain: while the view is shown, gold coins fall from the top edge at random places and
 * speeds and start again from the top when they leave the bottom.
 */
public class DropPicView extends View {

    private static final int COIN_COUNT = 24;

    private final Random random = new Random();
    /**
     * coinX, coinY and coinSpeed are parallel arrays indexed by coin; speed is in pixels per
     * second.
     */
    private final float[] coinX = new float[COIN_COUNT];
    private final float[] coinY = new float[COIN_COUNT];
    private final float[] coinSpeed = new float[COIN_COUNT];
    private Paint coinPaint;
    private Paint rimPaint;
    private float coinRadius;
    private boolean started;
    private long lastFrameTime;

    public DropPicView(Context context) {
        this(context, null);
    }

    public DropPicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is 12 dp in pixels; for example, density 3 gives 36 px.
        coinRadius = 12 * density;
        coinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        coinPaint.setColor(Color.parseColor("#FFC107"));
        coinPaint.setStyle(Paint.Style.FILL);
        rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rimPaint.setColor(Color.parseColor("#FF8F00"));
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(2 * density);
    }

    private void resetCoin(int i, boolean anywhere) {
        // Both sizes are clamped to at least 1 pixel, so the random ranges below are never empty.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        coinX[i] = random.nextFloat() * width;
        // With anywhere true, the coin starts up to a full view height above the top, which
        // staggers the first wave; otherwise it starts one radius above the top, just out of
        // sight.
        coinY[i] = anywhere ? -random.nextFloat() * height : -coinRadius;
        // Speed is 0.6 to 1.4 view heights per second; in a 1000 px view a coin falls at 600 to
        // 1400 px/s and so crosses the view in about 0.7 to 1.7 s.
        coinSpeed[i] = height * (0.6f + random.nextFloat() * 0.8f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This branch neither draws nor requests a frame, so the loop stays stopped until
        // onVisibilityChanged calls invalidate.
        if (getVisibility() != VISIBLE || getWidth() == 0 || getHeight() == 0) {
            started = false;
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (!started) {
            for (int i = 0; i < COIN_COUNT; i++) {
                resetCoin(i, true);
            }
            started = true;
            // The clock is reset together with the positions, so the first frame moves no coin.
            lastFrameTime = now;
        }
        // Using elapsed time keeps the fall rate independent of the frame rate; after 16 ms, a
        // coin at 900 px/s moves 14.4 px.
        float seconds = (now - lastFrameTime) / 1000f;
        lastFrameTime = now;
        for (int i = 0; i < COIN_COUNT; i++) {
            coinY[i] += coinSpeed[i] * seconds;
            // A coin respawns only once its top edge is below the bottom, so it has fully left the
            // view before it reappears.
            if (coinY[i] - coinRadius > getHeight()) {
                resetCoin(i, false);
            }
            canvas.drawCircle(coinX[i], coinY[i], coinRadius, coinPaint);
            // The ring is drawn inside the fill, at 70% of the radius.
            canvas.drawCircle(coinX[i], coinY[i], coinRadius * 0.7f, rimPaint);
        }
        // Requesting the next frame here keeps the animation running for as long as the view
        // draws.
        postInvalidateOnAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            started = false;
        } else {
            // Restarts the drawing loop that onDraw stopped while the view was hidden.
            invalidate();
        }
    }
}
