/*
 * Draws a filled circle centred in the view, with its diameter set by the shorter side. The colour
 * comes from the circleColor attribute or from setCircleColor. The constructors chain to the
 * three-argument one, which reads the colour before it builds the fill paint that onDraw uses.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import workout.fit.health.abs.fat.muscle.R;

public class FPCircleView extends View{

    private int circleColor;
    private Paint circlePaint;

    public FPCircleView(Context context) {
        this(context, null);
    }

    public FPCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FPCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FPCircleView);
        if(a != null){
            // Without the attribute the colour stays transparent, so nothing shows until
            // setCircleColor is called.
            circleColor = a.getColor(R.styleable.FPCircleView_circleColor, Color.TRANSPARENT);
            a.recycle();
        }
        initPaint();
    }

    private void initPaint(){
        circlePaint = new Paint();
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    public void setCircleColor(int color){
        circleColor = color;
        // Only the paint changes here; the new colour appears at the next redraw.
        circlePaint.setColor(circleColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The radius uses integer halves: a 101 by 200 view gets centre (50.5, 100) and radius 50.
        canvas.drawCircle(width / 2f, height / 2f, width < height ? width / 2 : height / 2, circlePaint);
    }
}
