/*
 * Page indicator row: onDraw paints itemCount circles in one resource color, and onLayout places a
 * single white child dot over them according to the page position and scroll offset. The count,
 * radius, padding and position setters only change fields and request a new layout, which moves
 * the dot. Measuring, drawing and layout all use the same radius and padding, so the circles and
 * the dot line up.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.core.ScreenUtils;

import workout.fit.health.abs.fat.muscle.R;

public class VPagerIndicator extends LinearLayout {

    private static final int DEFAULT_RADIUS = ScreenUtils.dpToPx(3.0F);
    private static final int DEFAULT_PADDING = ScreenUtils.dpToPx(8.0F);

    private int position = 0;
    private float positionOffset;
    private int padding = DEFAULT_PADDING;
    private int itemCount = 5;
    private int radius = DEFAULT_RADIUS;
    /**
     * Distance between neighbouring circle centres; setRadius and setPadding recompute it, and
     * this initializer relies on radius and padding being declared and set above it.
     */
    private int step = radius * 2 + padding;
    private Paint paint;
    private Context context;
    private View dotView;

    public VPagerIndicator(Context context) {
        this(context, null);
    }

    public VPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.f8));

        dotView = new IndicatorDotView(context);
        addView(dotView);
    }

    public void setItemCount(int count) {
        this.itemCount = count;
        requestLayout();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        this.step = this.radius * 2 + padding;
        requestLayout();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        this.step = radius * 2 + this.padding;
        requestLayout();
    }

    public void setPositionAndOffset(int position, float offset) {
        this.position = position;
        this.positionOffset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width holds itemCount slots of one diameter plus padding, and one more padding at
        // the end: radius 6 and padding 16 with 5 items give 28 * 5 + 16 = 156.
        int w = (radius * 2 + padding) * itemCount + padding;
        setMeasuredDimension(w, radius * 2 + padding * 2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs after super.onLayout, so this manual position overrides LinearLayout's. With radius
        // 6, padding 16, position 1 and offset 0.5, left is 16 + 28 * 1.5 = 58 and right is 28 *
        // 2.5 = 70, a 12-pixel dot centred at 64, halfway between circle centres 50 and 78.
        int left = (int) (padding + step * (position + positionOffset));
        int right = (int) (step * (position + 1 + positionOffset));
        dotView.layout(left, padding, right, padding + radius * 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < itemCount; i++) {
            // The centre x of circle i is padding + radius + step * i, which matches the dot's
            // position at offset 0.
            canvas.drawCircle(padding + radius + (radius * 2 * i) + (padding * i), padding + radius, radius, paint);
        }
    }

    /**
     * Inner class, so it reads the outer radius live; it always measures as a square one diameter
     * wide and draws a white circle filling it.
     */
    class IndicatorDotView extends View {

        private Paint paint = new Paint();

        public IndicatorDotView(Context context) {
            super(context);

            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(radius * 2, radius * 2);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawCircle(radius, radius, radius, paint);
        }
    }
}
