/*
 * Draws a vertical wheel three rows high. onDraw draws two divider lines around the middle row,
 * then the texts of displayedValues around the selected index, shifted by the drag distance the
 * finger has not yet used up. onTouchEvent turns drag distance into whole index steps, clamped to
 * 0..maxValue, and keeps the remainder in scrollOffset. On lift or cancel, the offset is dropped
 * and the listener is told the start and end index if they differ. displayedValues and maxValue
 * are set separately, and only indexes within both are drawn, so callers set both.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.ScreenUtils;

import java.util.List;

import workout.fit.health.abs.fat.muscle.R;

/**
 * vertical number picker: shows the displayed values as a wheel of three rows,
 * the middle one is the selected value between two dividers
 * gesture events move the selection, the listener hears of the change when the finger is lifted
 */

public class FPNumberPickerView extends View {
    private static final int VISIBLE_COUNT = 3;// 可见item数量
    /**
     * The index of the middle row: 1 for three rows.
     */
    private static final int MIDDLE_INDEX = VISIBLE_COUNT / 2;

    private String[] displayedValues = new String[0];
    private int maxValue = 0;
    /**
     * The selected index into displayedValues; the setters and the touch handler keep it within
     * 0..maxValue.
     */
    private int value = 0;

    private float lastTouchY;// 上次触摸的位置
    private float scrollOffset;// 手指移动而未换算成条目的距离
    /**
     * The index at touch-down, compared on lift to decide whether the listener is told.
     */
    private int touchStartValue;

    private Paint normalPaint;// 非选中文本的画笔
    private Paint selectedPaint;
    private Paint dividerPaint;
    /**
     * Divider margins in pixels from each side.
     */
    private int dividerMarginLeft = 0;
    private int dividerMarginRight = 0;

    private OnValueChangedListener valueChangedListener;

    // constructors
    public FPNumberPickerView(Context context) {
        this(context, null);
    }

    public FPNumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(getResources().getColor(R.color.g0));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(ScreenUtils.dpToPx(18f));

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(getResources().getColor(R.color.g1));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(ScreenUtils.dpToPx(26f));
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(getResources().getColor(R.color.g0));
        dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dividerPaint.setStrokeWidth(ScreenUtils.dpToPx(1f));
    }

    private float getItemHeight() {
        return (float) getHeight() / VISIBLE_COUNT;//条目高度即可见item高度均分
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        // The dividers bound the middle row; in a 300 px view the rows are 100 px high and the
        // lines sit at 100 and 200.
        float topLine = itemHeight * MIDDLE_INDEX;
        float bottomLine = itemHeight * (MIDDLE_INDEX + 1);
        canvas.drawLine(dividerMarginLeft, topLine, getWidth() - dividerMarginRight, topLine, dividerPaint);
        canvas.drawLine(dividerMarginLeft, bottomLine, getWidth() - dividerMarginRight, bottomLine, dividerPaint);
        // Rows are limited by both the array and maxValue; with 10 values and maxValue 5, only
        // indexes 0 to 5 are drawn.
        int count = Math.min(displayedValues.length, maxValue + 1);
        // One row beyond each visible neighbour is drawn, so a row sliding in during a drag is
        // already there; value 4 draws indexes 2 to 6.
        int startIndex = Math.max(0, value - (MIDDLE_INDEX + 1));
        int endIndex = Math.min(count - 1, value + (MIDDLE_INDEX + 1));
        for (int i = startIndex; i <= endIndex; i++) {
            Paint paint = i == value ? selectedPaint : normalPaint;
            // The selected row sits in the middle slot, other rows are offset by whole rows, and
            // all rows shift up by scrollOffset; with 100 px rows, value 4, i 5 and offset 30, the
            // centre is 200 + 50 - 30 = 220.
            float centerY = itemHeight * (MIDDLE_INDEX + i - value) + itemHeight / 2 - scrollOffset;
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Font metrics give top as negative and bottom as positive, so -(top + bottom) / 2
            // moves the baseline until the text's middle lies on centerY.
            float baseline = centerY + (-fontMetricsInt.bottom - fontMetricsInt.top) / 2f;
            canvas.drawText(displayedValues[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Stops parent views from taking over the gesture once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchY = event.getY();
                touchStartValue = value;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float itemHeight = getItemHeight();
                if (itemHeight <= 0) {
                    break;
                }
                // Dragging up, so that y decreases, grows the offset and moves toward higher
                // indexes.
                scrollOffset -= event.getY() - lastTouchY;
                lastTouchY = event.getY();
                int diff = Math.round(scrollOffset / itemHeight);//判断移动多少个条目
                int oldValue = value;
                value = Math.max(0, Math.min(maxValue, value + diff));//为了防止越界
                // Only the rows actually stepped are removed from the offset; an offset of 130
                // with 100 px rows steps one row and leaves 30, while 160 rounds to two rows and
                // leaves -40.
                scrollOffset -= (value - oldValue) * itemHeight;
                // Also covers steps cut off by the clamp, whose distance would otherwise stay in
                // the offset.
                if ((value <= 0 && scrollOffset < 0) || (value >= maxValue && scrollOffset > 0)) {
                    scrollOffset = 0;//到达首尾时不再累积偏移
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Dropping the remainder snaps the wheel onto the selected row.
                scrollOffset = 0;
                invalidate();
                // The listener is told once per gesture, with the index at touch-down and at lift;
                // a drag that ends where it began reports nothing.
                if (value != touchStartValue && valueChangedListener != null) {
                    valueChangedListener.onValueChange(this, touchStartValue, value);
                }
                break;
            }
            default: {
                // Other actions are not consumed.
                return false;
            }
        }
        return true;
    }

    // ********** Public API **********

    public void setDisplayedValues(List<String> values) {
        // A null list throws here. value is kept inside the new array, but maxValue is left
        // unchanged.
        displayedValues = values.toArray(new String[0]);
        if (value >= displayedValues.length) {
            // An empty list sets value to 0.
            value = Math.max(0, displayedValues.length - 1);
        }
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Lowering maxValue pulls value down with it; raising it leaves value where it is.
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    public void setValue(int value) {
        // Clamped against the current maxValue, so set maxValue first; with maxValue 0, any value
        // becomes 0.
        this.value = Math.max(0, Math.min(maxValue, value));
        this.scrollOffset = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.valueChangedListener = listener;
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setDividerHeight(int height) {
        dividerPaint.setStrokeWidth(height);
        invalidate();
    }

    public void setDivideMarginLeft(int margin) {
        dividerMarginLeft = margin;
        invalidate();
    }

    public void setDivideMarginRight(int margin) {
        dividerMarginRight = margin;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    /**
     * These sizes, like the divider height, are in raw pixels, whereas initPaints sets the
     * defaults in dp.
     */
    public void setNormalTextSize(int size) {
        normalPaint.setTextSize(size);
        invalidate();
    }

    public void setSelectedTextSize(int size) {
        selectedPaint.setTextSize(size);
        invalidate();
    }

    public interface OnValueChangedListener {
        /**
         * from and to are indexes, not displayed texts.
         */
        void onValueChange(FPNumberPickerView pickerView, int from, int to);
    }
}
