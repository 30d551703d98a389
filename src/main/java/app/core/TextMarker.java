/*
 * Chart marker that draws the highlighted entry's y value, truncated to an integer, centered 5dp
 * above the point in the theme color. draw uses the text from the latest refreshContent.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import workout.fit.health.abs.fat.muscle.R;

public class TextMarker implements IMarker {

    private Paint textPaint ;
    private String text;
    private float offsetY = ScreenUtils.dpToPx( 5f);

    public TextMarker() {
        textPaint = new Paint( Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor( AppHolder.services.getContext().getResources().getColor(R.color.b0));
        textPaint.setTextSize( ScreenUtils.dpToPx( 12f));
        textPaint.setTextAlign( Paint.Align.CENTER);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The int cast truncates toward zero: 1234.9 shows as 1234, and -2.7 shows as -2.
        text = String.valueOf( (int) e.getY());
    }

    @Override
    public void draw(Canvas c, float posX, float posY) {
        c.drawText( text, posX, posY - offsetY, textPaint);
    }
}
