/*
 * Draws a BMI scale. onDraw colours each stretch between neighbouring BOUNDS with BmiUtils' colour
 * for the stretch's midpoint. When a positive value has been set, it then draws a full-height
 * marker at that value. xOf maps a BMI linearly onto the padded width, inset by one marker width
 * on each side, and clamps it to the range 15 to 40.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.core.BmiUtils;
import app.core.ScreenUtils;

import workout.fit.health.abs.fat.muscle.R;

/**
 * BMI scale: a bar split into the BMI categories (underweight, healthy, overweight, obese)
 * in their colours, with a marker at the user's BMI
 */

public class FPBMIView extends View {
    // category bounds drawn on the bar, from the lowest to the highest BMI shown
    private static final float[] BOUNDS = {15f, 18.5f, 25f, 30f, 40f};

    private float bmiValue = 0;
    private Paint barPaint;
    private Paint markerPaint;
    /**
     * Bar thickness and marker width are fixed in dp at construction and converted to pixels.
     */
    private int barHeight = ScreenUtils.dpToPx(8f);
    private int markerWidth = ScreenUtils.dpToPx(3f);

    public FPBMIView(Context context) {
        this(context, null);
    }

    public FPBMIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStyle(Paint.Style.FILL);
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(getResources().getColor(R.color.text_primary));
    }

    public void setBmiValue(float bmi) {
        this.bmiValue = bmi;
        invalidate();
    }

    private float xOf(float bmi) {
        float min = BOUNDS[0];
        float max = BOUNDS[BOUNDS.length - 1];
        // Clamping keeps the marker on the bar; BMI 45 is drawn at 40 and BMI 10 at 15.
        float clamped = Math.max(min, Math.min(max, bmi));
        float left = getPaddingLeft() + markerWidth;
        float right = getWidth() - getPaddingRight() - markerWidth;
        // Example: with left 10 and right 260, BMI 27.5 maps to 10 + 250 * 12.5 / 25 = 135.
        return left + (right - left) * (clamped - min) / (max - min);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < BOUNDS.length - 1; i++) {
            // The stretch midpoint picks the category colour; the first stretch uses BMI 16.75.
            barPaint.setColor(getResources().getColor(BmiUtils.getBmiColor((BOUNDS[i] + BOUNDS[i + 1]) / 2)));
            canvas.drawRect(xOf(BOUNDS[i]), centerY - barHeight / 2f, xOf(BOUNDS[i + 1]), centerY + barHeight / 2f, barPaint);
        }
        // bmiValue starts at 0, so no marker appears until a positive value is set.
        if (bmiValue > 0) {
            float x = xOf(bmiValue);
            canvas.drawRect(x - markerWidth / 2f, 0, x + markerWidth / 2f, getHeight(), markerPaint);
        }
    }
}
