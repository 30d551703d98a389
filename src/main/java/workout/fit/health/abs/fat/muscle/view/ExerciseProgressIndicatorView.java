/*
 * Draws a horizontal bar of weighted segments. setTiles stores one weight per segment and resets
 * progress. setProgress sets how many leading segments use the done paint. onDraw splits the
 * padded width, minus a fixed gap between neighbours, in proportion to the weights. Negative
 * weights count as zero, and an empty list or a zero total draws nothing. Call setTiles before
 * setProgress, because progress is clamped to the tile count at the moment it is set.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import workout.fit.health.abs.fat.muscle.R;

/**
 * A row of progress segments, one per action of the workout; the segments before the current
 * progress are drawn in the accent colour, the others in grey. Each tile's value is its width weight.
 */
public class ExerciseProgressIndicatorView extends View {

    private final List<Integer> tiles = new ArrayList<>();
    private int progress;
    private Paint donePaint;
    private Paint todoPaint;
    /**
     * The gap between neighbouring segments: 2 dp in pixels.
     */
    private float gapWidth;

    public ExerciseProgressIndicatorView(Context context) {
        this(context, null);
    }

    public ExerciseProgressIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExerciseProgressIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        donePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        donePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        donePaint.setStyle(Paint.Style.FILL);
        todoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        todoPaint.setColor(ContextCompat.getColor(context, R.color.divider));
        todoPaint.setStyle(Paint.Style.FILL);
        gapWidth = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setTiles(List<Integer> values) {
        tiles.clear();
        if (values != null) {
            // The values are copied into the view's own list; a null argument leaves no tiles.
            tiles.addAll(values);
        }
        // Progress resets because it counted tiles of the previous list.
        progress = 0;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0 through the tile count; with 5 tiles, 7 becomes 5 and -1 becomes 0.
        this.progress = Math.max(0, Math.min(progress, tiles.size()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tiles.size();
        if (count == 0) {
            return;
        }
        int totalWeight = 0;
        for (Integer tile : tiles) {
            totalWeight += Math.max(tile, 0);
        }
        if (totalWeight == 0) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The space left for segments after count - 1 gaps.
        float segmentSpace = width - gapWidth * (count - 1);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float left = getPaddingLeft();
        for (int i = 0; i < count; i++) {
            // Example: weights 1, 2 and 1 in 304 px with 2 px gaps leave 300 px, giving segments
            // of 75, 150 and 75 px.
            float segmentWidth = segmentSpace * Math.max(tiles.get(i), 0) / totalWeight;
            // Segments with an index below progress are done; progress 2 fills segments 0 and 1.
            canvas.drawRect(left, top, left + segmentWidth, bottom, i < progress ? donePaint : todoPaint);
            // A zero-weight segment still adds a gap.
            left += segmentWidth + gapWidth;
        }
    }
}
