/*
 * Image view that clips its image to a rounded rectangle with a radius per corner. The constructor
 * reads from attributes either one radius for all corners or four separate ones. onDraw rebuilds a
 * clip path from the current size and those radii, then lets the image view draw inside it.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import workout.fit.health.abs.fat.muscle.R;

public class FPRoundImageView extends AppCompatImageView{
    private float cornerRadius = 0;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private Paint paint;
    private Path clipPath;

    public FPRoundImageView(Context context) {
        this(context, null);
    }

    public FPRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPRoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FPRoundImageView);
        if(a != null){
            cornerRadius = a.getDimensionPixelSize(R.styleable.FPRoundImageView_rivCornerRadius, 0);
            // A nonzero rivCornerRadius overrides the four per-corner attributes.
            if(cornerRadius == 0){
                topLeftRadius = a.getDimensionPixelSize(R.styleable.FPRoundImageView_rivTopLeftRadius, 0);
                topRightRadius = a.getDimensionPixelSize(R.styleable.FPRoundImageView_rivTopRightRadius, 0);
                bottomRightRadius = a.getDimensionPixelSize(R.styleable.FPRoundImageView_rivBottomRightRadius, 0);
                bottomLeftRadius = a.getDimensionPixelSize(R.styleable.FPRoundImageView_rivBottomLeftRadius, 0);
            } else {
                topLeftRadius = topRightRadius = bottomRightRadius = bottomLeftRadius = cornerRadius;
            }
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        // Canvas.clipPath is not supported under hardware acceleration before API 18, so older
        // devices draw this view in software.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = getWidth();;
        float bottom = getHeight();

        // If any radius is at least the width or the height, the image is drawn unclipped; for
        // example, a 50 by 50 view with radius 50 falls back here.
        if(right <= topLeftRadius || right <= bottomLeftRadius
                || right <= topRightRadius || right <= bottomRightRadius
                || bottom <= topLeftRadius || bottom <= bottomLeftRadius
                || bottom <= topRightRadius || bottom <= bottomRightRadius ){
            super.onDraw(canvas);
            return;
        }

        // The path is kept and reset on later draws so a new one is not allocated every frame.
        if(clipPath == null){
            clipPath = new Path();
        } else {
            clipPath.reset();
        }

        // Each corner is a quadratic curve whose control point is the corner itself. For a 100 by
        // 80 view with radius 10, the path starts at (10,0), runs to (90,0) and curves to
        // (100,10), then continues clockwise.
        clipPath.moveTo(topLeftRadius, 0);
        clipPath.lineTo(right - topRightRadius, 0);
        clipPath.quadTo(right, 0, right, topRightRadius);
        clipPath.lineTo(right, bottom - bottomRightRadius);
        clipPath.quadTo(right, bottom, right - bottomRightRadius, bottom);
        clipPath.lineTo(bottomLeftRadius, bottom);
        clipPath.quadTo(0, bottom, 0, bottom - bottomLeftRadius);
        clipPath.lineTo(0, topLeftRadius);
        clipPath.quadTo(0,  0, topLeftRadius, 0);

        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
