/*
 * Chart marker that draws a white dot with a ring in the theme color at the highlighted point. It
 * also draws a rounded box offsetY above the point, with the formatted y value centered inside.
 * refreshContent stores the text and draw reads it, so the content must be refreshed before each
 * draw.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import workout.fit.health.abs.fat.muscle.R;

public class BubbleMarker implements IMarker {

    private float boxHalfWidth = ScreenUtils.dpToPx( 20.5f);
    private float boxHalfHeight = ScreenUtils.dpToPx( 9f);
    private float cornerRadius = ScreenUtils.dpToPx( 2f);
    private float offsetY = ScreenUtils.dpToPx( 20f);
    private float circleRadius = ScreenUtils.dpToPx( 5f);
    private Paint textPaint ;
    private float textBaseline;
    private Paint boxPaint;
    private Paint circlePaint;
    private Paint circleStrokePaint;

    private String text;
    public BubbleMarker() {
        textPaint = new Paint( Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor( Color.WHITE);
        // Text size is in raw pixels, unlike the box sizes, which are converted from dp, so the
        // text does not scale with screen density the way the box does.
        textPaint.setTextSize( 36);
        textPaint.setTextAlign( Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Moving the baseline down by half of (|ascent| minus descent) centers the glyphs on the
        // box midline. With ascent -33 and descent 9, the baseline sits 12px below center, so the
        // text spans from 21px above center to 21px below.
        textBaseline = (Math.abs( fontMetrics.ascent) - fontMetrics.descent) / 2;

        boxPaint = new Paint( Paint.ANTI_ALIAS_FLAG);
        boxPaint.setColor(AppHolder.services.getContext().getResources().getColor(R.color.b0));

        circlePaint = new Paint( Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor( Color.WHITE);
        circlePaint.setStyle( Paint.Style.FILL);

        circleStrokePaint = new Paint( Paint.ANTI_ALIAS_FLAG);
        circleStrokePaint.setColor(AppHolder.services.getContext().getResources().getColor(R.color.b0));
        circleStrokePaint.setStrokeWidth( ScreenUtils.dpToPx( 2));
        circleStrokePaint.setStyle( Paint.Style.STROKE);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        text = String.format( StringDecoder.decode(""), e.getY());
    }

    @Override
    public void draw(Canvas c, float posX, float posY) {
        float circleCenterX = posX;
        float circleCenterY = posY;
        // The fill is drawn before the stroke so the colored ring stays visible over the white
        // disc.
        c.drawCircle( circleCenterX, circleCenterY, circleRadius, circlePaint);
        c.drawCircle( circleCenterX, circleCenterY, circleRadius, circleStrokePaint);

        float boxCenterX = posX;
        // The box is twice the half sizes, 41dp wide and 18dp tall, and it is centered 20dp above
        // the point.
        float boxCenterY = posY - offsetY;
        RectF rectF = new RectF();
        rectF.left = boxCenterX - boxHalfWidth;
        rectF.top = boxCenterY - boxHalfHeight;
        rectF.right = boxCenterX + boxHalfWidth;
        rectF.bottom = boxCenterY + boxHalfHeight;
        c.drawRoundRect( rectF, cornerRadius, cornerRadius, boxPaint);

        c.drawText( text, posX, boxCenterY + textBaseline, textPaint);
    }
}
