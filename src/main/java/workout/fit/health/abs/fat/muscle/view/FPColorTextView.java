/*
 * Text view that paints its text with a horizontal two-colour gradient and switches between a
 * normal and a selected colour pair. The constructor reads both pairs from attributes and starts
 * with the normal pair. drawableStateChanged picks the pair that matches isSelected and requests a
 * redraw. onDraw then builds a fresh gradient from the current pair on each pass.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import workout.fit.health.abs.fat.muscle.R;

/**
 * 带渐变颜色的textview控件，有selected属性
 */
public class FPColorTextView extends AppCompatTextView{
    private int measuredWidth = 0;
    private Paint textPaint;
    private Rect textBounds = new Rect();
    private LinearGradient gradient;
    private int normalStartColor, normalEndColor, selectedStartColor, selectedEndColor;
    /**
     * Pair used by the next onDraw; it is copied from either the normal or the selected pair.
     */
    private int startColor, endColor;

    public FPColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FPColorTextView);
        normalStartColor = a.getColor(R.styleable.FPColorTextView_ctvNormalStartColor, Color.TRANSPARENT);
        normalEndColor = a.getColor(R.styleable.FPColorTextView_ctvNormalEndColor, Color.TRANSPARENT);
        selectedStartColor = a.getColor(R.styleable.FPColorTextView_ctvSelectedStartColor, Color.TRANSPARENT);
        selectedEndColor = a.getColor(R.styleable.FPColorTextView_ctvSelectedEndColor, Color.TRANSPARENT);

        startColor = normalStartColor;
        endColor = normalEndColor;
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn here rather than by super.onDraw, as one centred line: gravity,
        // padding and wrapping from the text view are not applied.
        measuredWidth = getMeasuredWidth();
        textPaint = getPaint();
        String text = getText().toString();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);

        // The gradient spans the whole measured width, so a short centred text shows only the
        // middle part of the colour ramp.
        gradient = new LinearGradient(0, 0, measuredWidth, 0,
                new int[]{startColor, endColor}, null, Shader.TileMode.REPEAT);
        textPaint.setShader(gradient);
        // Centring uses integer division: width 200 with text bounds 80 wide gives x 60, and
        // height 60 with bounds 20 high gives baseline 40.
        canvas.drawText(text, getMeasuredWidth()/2 - textBounds.width()/2, getMeasuredHeight() / 2 + textBounds.height() / 2, textPaint);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if(isSelected()){
            startColor = selectedStartColor;
            endColor = selectedEndColor;
        } else {
            startColor = normalStartColor;
            endColor = normalEndColor;
        }
        invalidate();
    }
}
