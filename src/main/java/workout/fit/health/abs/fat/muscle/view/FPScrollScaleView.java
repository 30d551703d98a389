/*
 * Draws a ruler-like scale whose ticks slide past a fixed indicator, lets the user drag it or step
 * it with two buttons, and reports the chosen float value. onSizeChanged lays out every position
 * from the view size, and onDraw repaints ticks, indicator, value text and buttons from
 * currentValue alone, so changing that field and calling invalidate is all a redraw needs. Touch
 * handling moves currentValue within [minValue, maxValue], and each lifted finger passes the value
 * to the registered callback. Orientation 0 lays the scale along the right edge, moving
 * vertically; orientation 1 lays it along the bottom edge, moving horizontally, with increase and
 * decrease buttons on either side of the value text.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.ScreenUtils;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

/**
 * linear scale
 * orientation - horizontal or vertical
 * callback
 */
public class FPScrollScaleView extends View {
    // ui settings
    private final float arrowWidth = ScreenUtils.dpToPx(13f);
    /**
     * Arrow width is measured across the pointing direction and height along it, both in pixels
     * converted from dp.
     */
    private final float arrowHeight = ScreenUtils.dpToPx(8f);
    // size of increase/decrease buttons
    private int buttonSize = ScreenUtils.dpToPx(23f);
    // offset from scale position of increase/decrease buttons
    private int buttonOffset = ScreenUtils.dpToPx(66f);

    // gesture for draging
    private float touchX, touchY;
    /**
     * Set only when a touch starts inside the edgeMargin band on the tick side; ACTION_MOVE
     * changes the value only while it is set, and ACTION_UP clears it.
     */
    private boolean dragging = false;
    // flag for preventing continues touch-moves on value top or bottom
    private boolean atMinValue = false, atMaxValue = false;

    // graphics
    private Paint indicatorLinePaint, indicatorFillPaint;
    private Paint tickPaint, textPaint;
    private RectF indicatorLine;
    private Path indicatorPath;
    private Drawable increaseIcon;
    private Drawable decreaseIcon;
    private Rect increaseRect;
    private Rect decreaseRect;
    // current pressed button
    private boolean increasePressed = false;
    /**
     * A press flag is set on ACTION_DOWN inside a button rect; a step is applied only if the
     * finger also lifts inside the same rect.
     */
    private boolean decreasePressed = false;
    private float valueTextX, valueTextY;
    /**
     * Pitch between neighbouring ticks and the drag distance that changes the value by one; set in
     * initPaints as tickGap plus longTickWidth, e.g. 8dp + 2dp = 10dp with the defaults.
     */
    private float tickSpacing;
    /**
     * Half the view size, set in onSizeChanged; the indicator and the current tick are placed on
     * these lines.
     */
    private int centerX, centerY;

    // configurable attributes
    private int orientation;
    private int tickColor;
    private int textColor;
    private float textSize;
    /**
     * The integer part picks the tick drawn at the indicator, and the fractional part shifts the
     * whole scale between ticks (see computeStartOffset).
     */
    private float currentValue;
    private int maxValue;
    private int minValue;
    private float edgeMargin;
    private boolean showIndicator;
    private int indicatorColor;
    private float longTickWidth;
    private float longTickLength;
    private float shortTickWidth;
    private float shortTickLength;
    private float tickGap;
    private float longTickStart, shortTickStart;
    /**
     * 0 shows and steps whole numbers; any other value formats the text as a decimal and steps
     * buttons by 0.1, and 1 also halves drag speed.
     */
    private int valueFormat;

    /**
     * Optional; receives currentValue on every ACTION_UP.
     */
    private ScaleSelectedCallback scaleSelectedCallback;

    public FPScrollScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // extract attributes
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FPScrollScaleView);
        // 0 selects the vertical layout at the right edge; other values select the horizontal
        // layout at the bottom.
        orientation = typedArray.getInt(R.styleable.FPScrollScaleView_ssvOrientation, 0);
        // Dimension defaults are converted from dp here, and getDimension already returns the XML
        // values in pixels, so all lengths below are in pixels.
        longTickLength = typedArray.getDimension(R.styleable.FPScrollScaleView_ssvLongTickLength, ScreenUtils.dpToPx(36f));
        shortTickLength = typedArray.getDimension(R.styleable.FPScrollScaleView_ssvShortTickLength, ScreenUtils.dpToPx(18f));
        tickGap = typedArray.getDimension(R.styleable.FPScrollScaleView_ssvTickGap, ScreenUtils.dpToPx(8f));
        longTickWidth = typedArray.getDimension(R.styleable.FPScrollScaleView_ssvLongTickWidth, ScreenUtils.dpToPx(2f));
        shortTickWidth = typedArray.getDimension(R.styleable.FPScrollScaleView_ssvShortTickWidth, ScreenUtils.dpToPx(2f));
        tickColor = typedArray.getColor(R.styleable.FPScrollScaleView_ssvTickColor, getResources().getColor(R.color.fc));
        valueFormat = typedArray.getInt(R.styleable.FPScrollScaleView_ssvValueFormat, 0);
        indicatorColor = typedArray.getColor(R.styleable.FPScrollScaleView_ssvIndicatorColor, getResources().getColor(R.color.fe));
        textColor = typedArray.getColor(R.styleable.FPScrollScaleView_ssvTextColor, getResources().getColor(R.color.fe));
        textSize = typedArray.getDimension(R.styleable.FPScrollScaleView_ssvTextSize, ScreenUtils.dpToPx(40f));
        currentValue = typedArray.getFloat(R.styleable.FPScrollScaleView_ssvCurrentValue, 170);
        maxValue = typedArray.getInt(R.styleable.FPScrollScaleView_ssvMaxValue, 125);
        minValue = typedArray.getInt(R.styleable.FPScrollScaleView_ssvMinValue, 35);
        edgeMargin = typedArray.getDimension(R.styleable.FPScrollScaleView_ssvEdgeMargin, ScreenUtils.dpToPx(42f));
        showIndicator = typedArray.getBoolean(R.styleable.FPScrollScaleView_ssvShowIndicator, true);
        increaseIcon = getResources().getDrawable(typedArray.getResourceId(R.styleable.FPScrollScaleView_ssvIncreaseIcon, R.drawable.kd));
        decreaseIcon = getResources().getDrawable(typedArray.getResourceId(R.styleable.FPScrollScaleView_ssvDecreaseIcon, R.drawable.kb));
        // The TypedArray must be recycled once read; every value and drawable needed is already
        // held in fields.
        typedArray.recycle();
        // init graphics items
        initPaints();
    }

    /**
     * Must run after the attributes are read, because every paint and tickSpacing take their
     * values from those fields.
     */
    private void initPaints() {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Left-aligned text is drawn at x = 0 in the vertical layout; centred text is drawn at
        // centerX in the horizontal one.
        if (orientation == 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        indicatorLinePaint = new Paint();
        indicatorLinePaint.setColor(indicatorColor);
        indicatorLinePaint.setStrokeWidth(ScreenUtils.dpToPx(1f));
        indicatorFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorFillPaint.setColor(indicatorColor);
        indicatorFillPaint.setStyle(Paint.Style.FILL);

        tickPaint = new Paint();
        tickPaint.setColor(tickColor);
        tickPaint.setStyle(Paint.Style.FILL);

        tickSpacing = tickGap + longTickWidth;
    }

    /**
     * Recomputes every layout position from the new size; drawing and the button hit tests rely on
     * the values set here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerX = w / 2;
        centerY = h / 2;
        indicatorPath = new Path();
        if (orientation == 0) {
            valueTextX = 0;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Moves the baseline down by half of (ascent size minus descent) so the glyphs are
            // centred on centerY; e.g. ascent -30 and descent 8 give centerY + 11.
            valueTextY = centerY + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2f;
            // Zero-height rect, used only as the two end points of a horizontal line across the
            // edgeMargin band at centerY.
            indicatorLine = new RectF(w - edgeMargin, centerY, w, centerY);
            // The triangle's tip touches the line's inner end and points toward the ticks; its
            // base lies arrowHeight farther inward.
            indicatorPath.moveTo(w - edgeMargin, centerY);
            indicatorPath.lineTo(w - edgeMargin - arrowHeight, centerY - arrowWidth / 2f);
            indicatorPath.lineTo(w - edgeMargin - arrowHeight, centerY + arrowWidth / 2f);
            // Ticks are drawn from these starts to the far edge, so long ticks reach farther into
            // the view than short ones.
            longTickStart = w - longTickLength;
            shortTickStart = w - shortTickLength;
        } else {
            valueTextX = centerX;
            // A baseline equal to the ascent's size puts the top of the text at the view's top
            // edge.
            valueTextY = Math.abs(textPaint.getFontMetrics().ascent);
            indicatorLine = new RectF(centerX, h - edgeMargin, centerX, h);
            indicatorPath.moveTo(centerX, h - edgeMargin);
            indicatorPath.lineTo(centerX + arrowWidth / 2f, h - edgeMargin - arrowHeight);
            indicatorPath.lineTo(centerX - arrowWidth / 2f, h - edgeMargin - arrowHeight);
            longTickStart = h - longTickLength;
            shortTickStart = h - shortTickLength;
            int top = (int) valueTextY;
            // Buttons are buttonSize squares whose bottom edge lines up with the text baseline,
            // placed buttonOffset to the left and right of the centre.
            decreaseRect = new Rect(centerX - buttonOffset - buttonSize, top - buttonSize, centerX - buttonOffset, top);
            increaseRect = new Rect(centerX + buttonOffset, top - buttonSize, centerX + buttonOffset + buttonSize, top);
            // Drawables need bounds before draw; the same rects serve as touch targets in
            // isInIncreaseArea and isInDecreaseArea.
            increaseIcon.setBounds(increaseRect);
            decreaseIcon.setBounds(decreaseRect);
        }
        indicatorPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order sets the stacking: ticks first, then the indicator, with text and buttons
        // on top.
        drawScale(canvas);
        drawIndicator(canvas);
        drawValueText(canvas);
        drawButtons(canvas);
    }

    /**
     * Draws the tick for the integer part of currentValue at the start offset, then walks outward
     * one tickSpacing per value in both directions until a view edge or the range limit stops it.
     * In the vertical layout lower values go down and higher values up; in the horizontal layout
     * lower values go left and higher values right.
     */
    private void drawScale(Canvas canvas) {
        float offset = computeStartOffset();
        drawTick((int) currentValue, offset, canvas);
        // Length of the scale axis: the height in the vertical layout, the width in the horizontal
        // one.
        float maxOffset = orientation == 0 ? getHeight() : getWidth();
        float lowerOffset = offset;
        for (int value = ((int) currentValue - 1); value >= minValue; value--) {
            if (orientation == 0) {
                lowerOffset += tickSpacing;
                if (lowerOffset >= maxOffset) {
                    break;
                }
            } else {
                lowerOffset -= tickSpacing;
                // Stops once the offset comes within one longTickWidth of the start edge.
                if (lowerOffset - longTickWidth <= 0) {
                    break;
                }
            }
            drawTick(value, lowerOffset, canvas);
        }
        for (int value = ((int) currentValue + 1); value <= maxValue; value++) {
            if (orientation == 0) {
                offset -= tickSpacing;
                if (offset - longTickWidth <= 0) {
                    break;
                }
            } else {
                offset += tickSpacing;
                if (offset >= maxOffset) {
                    break;
                }
            }
            drawTick(value, offset, canvas);
        }
    }

    private void drawTick(int value, float offset, Canvas canvas) {
        if (orientation == 0) {
            // Every fifth value gets a long tick; e.g. 70 and 75 are long, 71 to 74 short.
            if (value % 5 == 0) {
                canvas.drawRect(longTickStart, offset, getWidth(), offset + longTickWidth, tickPaint);
            } else {
                canvas.drawRect(shortTickStart, offset, getWidth(), offset + shortTickWidth, tickPaint);
            }
        } else {
            if (value % 5 == 0) {
                canvas.drawRect(offset, longTickStart, offset + longTickWidth, getHeight(), tickPaint);
            } else {
                canvas.drawRect(offset, shortTickStart, offset + shortTickWidth, getHeight(), tickPaint);
            }
        }
    }

    private void drawIndicator(Canvas canvas) {
        // The line is always drawn; showIndicator only hides the arrow.
        canvas.drawLine(indicatorLine.left, indicatorLine.top, indicatorLine.right, indicatorLine.bottom, indicatorLinePaint);
        if (showIndicator) {
            canvas.drawPath(indicatorPath, indicatorFillPaint);
        }
    }

    private void drawValueText(Canvas canvas) {
        if (valueFormat == 0) {
            // Integer format truncates, so 72.9 shows as 72.
            canvas.drawText(String.valueOf((int) currentValue), valueTextX, valueTextY, textPaint);
        } else {
            canvas.drawText(String.format(StringDecoder.decode(""), currentValue), valueTextX, valueTextY, textPaint);
        }
    }

    private void drawButtons(Canvas canvas) {
        // The buttons are drawn only in orientation 1.
        if (orientation == 1) {
            increaseIcon.draw(canvas);
            decreaseIcon.draw(canvas);
        }
    }

    /**
     * compute the start drawing offset
     */
    private float computeStartOffset() {
        // Subtracting half the long tick width centres a tick on the axis midpoint, and the
        // fraction times tickSpacing pushes the integer tick toward the lower values; e.g. 72.4
        // with 10 px spacing puts tick 72 4 px below centre and tick 73 6 px above, so the
        // indicator reads 40% of the way between them.
        float decimal = currentValue - (int) currentValue;
        if (orientation == 0) {
            return centerY - longTickWidth / 2f + tickSpacing * decimal;
        } else {
            return centerX - longTickWidth / 2f - tickSpacing * decimal;
        }
    }

    /**
     * Implement this method to handle touch screen motion events.
     *
     * @param event The motion event.
     * @return True if the event was handled, false otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN chooses between a button press and a drag, ACTION_MOVE turns drag distance
        // into a value change, and ACTION_UP applies a button step and reports the value.
        // Returning true for every event keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInDecreaseArea(event.getX(), event.getY())) {
                    decreasePressed = true;
                } else if (isInIncreaseArea(event.getX(), event.getY())) {
                    increasePressed = true;
                } else {
                    // Records the start point for move deltas; dragging begins only if the touch
                    // lands in the edgeMargin band where the ticks are.
                    touchX = event.getX();
                    touchY = event.getY();
                    if (orientation == 0) {
                        // if touch is on header area activiate dragging
                        if (touchX >= getWidth() - edgeMargin) {
                            dragging = true;
                        }
                    } else {
                        if (touchY >= getHeight() - edgeMargin) {
                            dragging = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float diff = 0;
                    if (orientation == 0) {
                        // Only the coordinate along the scale is tracked, and it is updated on
                        // each move, so diff is the change since the last event.
                        diff = event.getY() - touchY;
                        touchY = event.getY();
                    } else {
                        diff = event.getX() - touchX;
                        touchX = event.getX();
                    }
                    // e.g. with 10 px spacing a 20 px drag changes the value by 2, or by 1 when
                    // halved.
                    if (valueFormat == 1) {
                        // slow down dragging for decimal values
                        diff /= 2f;
                    }
                    // Dragging down raises the value, matching higher ticks drawn above; once
                    // clamped at an end, moves that way are ignored until a move the other way
                    // clears the flag.
                    if (orientation == 0) { // vertical scale
                        if (diff > 0) {
                            if (atMaxValue) {
                                break;
                            }
                            atMinValue = false;
                            currentValue += Math.abs(diff) / tickSpacing;
                        } else { // go up
                            if (atMinValue) {
                                break;
                            }
                            atMaxValue = false;
                            currentValue -= Math.abs(diff) / tickSpacing;
                        }
                    } else { // horizontal scale
                        // Dragging right lowers the value, since higher ticks lie to the right.
                        if (diff > 0) {
                            if (atMinValue) {
                                break;
                            }
                            atMaxValue = false;
                            currentValue -= Math.abs(diff) / tickSpacing;
                        } else {
                            if (atMaxValue) {
                                break;
                            }
                            atMinValue = false;
                            currentValue += Math.abs(diff) / tickSpacing;
                        }
                    }
                    // Clamps to the range and sets the matching flag, which blocks further
                    // movement past that end.
                    if (currentValue < minValue) {
                        currentValue = minValue;
                        atMinValue = true;
                    } else if (currentValue > maxValue) {
                        currentValue = maxValue;
                        atMaxValue = true;
                    }
                    invalidate();
                }
                break;
            // Runs for every lifted finger, so the callback fires after drags, button taps and
            // taps elsewhere alike; atMinValue and atMaxValue keep their state.
            case MotionEvent.ACTION_UP:
                // detect clicks
                adjustValueOnTap(event.getX(), event.getY());
                // disable button pressed state
                increasePressed = false;
                decreasePressed = false;
                dragging = false;
                if (scaleSelectedCallback != null) {
                    scaleSelectedCallback.onScaleSelected(currentValue);
                }
                break;
        }
        return true;
    }

    /**
     * Applies one step only when the button pressed on ACTION_DOWN is also under the lift point,
     * so sliding off a button cancels it; the result is clamped, e.g. 125 + 1 with max 125 stays
     * 125.
     */
    private void adjustValueOnTap(float x, float y) {
        float newValue = currentValue;
        boolean changed = false;
        if (increasePressed && isInIncreaseArea(x, y)) {
            changed = true;
            if (valueFormat == 0) {
                newValue += 1f;
            } else {
                newValue += 0.1f;
            }
        } else if (decreasePressed && isInDecreaseArea(x, y)) {
            changed = true;
            if (valueFormat == 0) {
                newValue -= 1f;
            } else {
                newValue -= 0.1f;
            }
        }
        if (changed) {
            if (newValue < minValue) {
                newValue = minValue;
            } else if (newValue > maxValue) {
                newValue = maxValue;
            }
            currentValue = newValue;
            invalidate();
        }
    }

    // buttons only exist in orientation 1
    private boolean isInIncreaseArea(float x, float y) {
        // Bounds are inclusive on all four sides; the rect stays null in orientation 0, so this is
        // always false there.
        if (increaseRect != null && increaseRect.left <= x && x <= increaseRect.right && increaseRect.top <= y && y <= increaseRect.bottom) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isInDecreaseArea(float x, float y) {
        if (decreaseRect != null && decreaseRect.left <= x && x <= decreaseRect.right && decreaseRect.top <= y && y <= decreaseRect.bottom) {
            return true;
        } else {
            return false;
        }
    }

    // public API

    public float getScaleValue() {
        return currentValue;
    }

    /**
     * The early return tests the range currently stored, before it is overwritten. A value outside
     * the new range is replaced by the midpoint, using integer division, e.g. 35 and 125 give 80,
     * and 10 and 15 give 12.
     */
    public void setScaleRange(int maxValue, int minValue, float value) {
        if (this.maxValue <= this.minValue) {
            return;
        }
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.currentValue = value;
        if (value < this.minValue || value > this.maxValue) {
            this.currentValue = (minValue + maxValue) / 2;
        }
        invalidate();
    }

    public void setScaleValue(float value) {
        // Values outside the range are ignored without notice, and the callback is not invoked for
        // values set here.
        if (value < this.minValue || value > this.maxValue) {
            return;
        }
        this.currentValue = value;
        invalidate();
    }

    public void setOnScaleSelectedCallback(ScaleSelectedCallback scaleSelectedCallback) {
        this.scaleSelectedCallback = scaleSelectedCallback;
    }

    public interface ScaleSelectedCallback {
        void onScaleSelected(float value);
    }
}
