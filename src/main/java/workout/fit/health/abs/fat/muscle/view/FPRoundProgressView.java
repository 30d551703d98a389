/*
 * Circular progress ring drawn around an icon. The constructor loads the icon from progressIcon,
 * falling back to a default drawable, and sets up a ring paint and a progress paint. onSizeChanged
 * derives the centre, the radius and the bounds of the icon and the arc. onDraw draws the icon,
 * the full ring and then the arc, whose sweep setProgress sets from a fraction.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.core.ScreenUtils;

import workout.fit.health.abs.fat.muscle.R;

public class FPRoundProgressView extends View {
    private float progressAngle = 0f;
    private int backgroundWidth = ScreenUtils.dpToPx(1.0F);
    private int progressWidth = ScreenUtils.dpToPx(3.0F);
    private Rect bounds;
    private RectF arcBounds;
    private Paint backgroundPaint;
    private Paint progressPaint;
    private float radius;
    private float centerX, centerY;
    private int drawableResId;
    private Drawable drawable;

    public FPRoundProgressView(Context context, AttributeSet attrs){
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FPRoundProgressView);
        drawableResId = a.getResourceId(R.styleable.FPRoundProgressView_progressIcon, R.drawable.jr);
        drawable = getResources().getDrawable(drawableResId);
        a.recycle();

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setColor(getResources().getColor(R.color.fb));
        // Both paints stroke with progressWidth; backgroundWidth is used only in the radius
        // calculation.
        backgroundPaint.setStrokeWidth(progressWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(getResources().getColor(R.color.dk));
        progressPaint.setStrokeWidth(progressWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2f;
        centerY = h / 2f;
        bounds = new Rect(progressWidth, progressWidth, w - progressWidth, h - progressWidth);
        // With backgroundWidth 3 and progressWidth 9 on a 120 square, paintWidth is 6, the radius
        // is 54 and arcBounds is (6,6,114,114), so the ring and the arc share one circle. The icon
        // fits inside at (9,9,111,111). The radius comes from the width alone.
        float paintWidth = (backgroundWidth + progressWidth) / 2f;
        radius = centerX - paintWidth;
        arcBounds = new RectF(paintWidth, paintWidth, w - paintWidth, h - paintWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.setBounds(bounds);
        drawable.draw(canvas);
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
        if(progressAngle > 0f){
            // A start angle of -90 places the start at the top, and the arc sweeps clockwise from
            // there.
            canvas.drawArc(arcBounds, - 90, progressAngle, false, progressPaint);
        }
    }

    public void setProgress(float progress){
        // progress is a fraction: 0.25 gives 90 degrees, 1.5 is clamped to 360 and -0.2 to 0.
        float angle = 360 * progress;
        if(angle < 0){
            angle = 0f;
        } else if(angle > 360){
            angle = 360f;
        }
        progressAngle = angle;
        invalidate();
    }

    public void setProgressWidth(int width){
        progressWidth = width;
        // Bounds and radius from onSizeChanged are not recomputed here and keep the width in
        // effect at the last size change.
        backgroundPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeWidth(progressWidth);
    }

    public void setProgressBackgroundColor(int color){
        backgroundPaint.setColor(color);
    }

    public void setProgressColor(int startColor, int endColor){
        // The gradient runs top to bottom over the current height, so it needs a laid-out view;
        // the round cap is set only here.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        progressPaint.setShader(linearGradient);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
    }
}
