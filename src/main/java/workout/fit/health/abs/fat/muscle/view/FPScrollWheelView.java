/*
 * Shows a vertical picker wheel of strings with three visible rows, the selected string drawn
 * larger in the middle row between two divider lines. Touch moves accumulate in scrollOffset,
 * which onTouchEvent turns into index changes each time it passes half a row; after the finger
 * lifts, WheelHandler eases the leftover offset back to zero in five timed steps. The callback
 * reports the selection as soon as the finger lifts, while that easing still runs.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.core.ScreenUtils;
import app.core.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;

import workout.fit.health.abs.fat.muscle.R;

/**
 * selected index
 * gesture events
 * callback when selection is completed
 */

public class FPScrollWheelView extends View {
    private static final String KEY_OFFSET = StringDecoder.decode("");
    private static final String KEY_REPEAT = StringDecoder.decode("");
    /**
     * Set only by setDataWithSelectedItemIndex; onDraw draws nothing while it is null or empty.
     */
    private List<String> items;
    private int selectedIndex = 0;
    private int visibleCount = 3;// 可见item数量
    /**
     * Row that holds the selected item; 1 for three rows.
     */
    private int middleIndex = visibleCount / 2;

    private float lastTouchY;// 上次触摸的位置
    /**
     * Pixels the content is shifted up from the rest position of selectedIndex; it grows as the
     * finger moves up.
     */
    private float scrollOffset;// 需要滚动的距离
    private float itemHeight;// 条目高度

    private Paint normalPaint;// 非选中文本的画笔
    private Paint selectedPaint;
    private Paint dividerPaint;
    /**
     * Gap pushing each divider away from the middle row.
     */
    private int dividerOffset = ScreenUtils.dpToPx(5f);

    // size
    private int viewWidth;
    private int viewHeight;

    // callback
    private DataSelectedCallback wheelCallback;

    // constructors
    public FPScrollWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setColor(getResources().getColor(R.color.g0));
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(ScreenUtils.dpToPx(22f));
        normalPaint.setTypeface(Typeface.DEFAULT_BOLD);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setColor(getResources().getColor(R.color.g1));
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(ScreenUtils.dpToPx(28f));
        selectedPaint.setTypeface(Typeface.DEFAULT_BOLD);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(getResources().getColor(R.color.g0));
        dividerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dividerPaint.setStrokeWidth(ScreenUtils.dpToPx(1f));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        // e.g. a 300 px tall view gives 100 px rows.
        itemHeight = (float) viewHeight / visibleCount;//条目高度即可见item高度均分
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // The upper divider is drawn only if an item exists above the selection, the lower one
        // only if an item exists below.
        if (selectedIndex > 0) {
            float lineY = itemHeight * middleIndex - dividerOffset;
            canvas.drawLine(0, lineY, viewWidth, lineY, dividerPaint);
        }
        if (selectedIndex < items.size() - 1) {
            float lineY = itemHeight * (middleIndex + 1) + dividerOffset;
            canvas.drawLine(0, lineY, viewWidth, lineY, dividerPaint);
        }
        // Draws the selection and up to two items on each side, one more than the visible rows
        // need, so items sliding in during a scroll are already drawn.
        int startIndex = Math.max(0, selectedIndex - (middleIndex + 1));//这里还可以优化，即判断每个item是否在可视区域内
        int endIndex = Math.min(items.size() - 1, selectedIndex + (middleIndex + 1));
        for (int i = startIndex; i <= endIndex; i++) {
            String data = items.get(i);
            Paint paint = i == selectedIndex ? selectedPaint : normalPaint;
            float diffDistance = i - selectedIndex;//计算要绘制的y轴坐标
            // Row centre for item i: the middle row plus its distance from the selection, minus
            // the scroll; e.g. 100 px rows and scrollOffset 30 put the selected text centre at 120
            // and the item above at 20.
            float offset = itemHeight * (middleIndex + diffDistance) + itemHeight / 2 - scrollOffset;//得到绘制文字的基线y坐标
            float baseline = offset + getBaselineOffset(paint);
            canvas.drawText((data), viewWidth / 2, baseline, paint);//绘制文本
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Cancels any easing still running, so the leftover offset stays and the new drag
                // continues from it.
                handler.removeMessages(1);//取消之前的消息
                lastTouchY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                scrollOffset -= event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Rounds to the nearest whole row; e.g. with 100 px rows an offset of 160 moves
                // the selection by 2 and leaves -40 once those rows are taken off.
                int diff = Math.round(scrollOffset / itemHeight);//判断移动多少个条目
                int oldIndex = selectedIndex;
                int newIndex = selectedIndex;
                newIndex += diff;
                if (newIndex < 0) {
                    newIndex = 0;
                }
                selectedIndex = newIndex >= items.size() ? items.size() - 1 : newIndex;//为了防止越界
                // Removes only the distance of rows actually moved, so a clamped index keeps its
                // remaining offset for the end check below.
                scrollOffset -= (selectedIndex - oldIndex) * itemHeight;// 同步真实距离  
                // Stops overscroll past the first or last item.
                if ((selectedIndex <= 0 && scrollOffset < 0) || (selectedIndex >= items.size() - 1 && scrollOffset > 0)) {
                    scrollOffset = 0;//到达首尾时不再累积偏移
                }
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Splits the remaining offset into five equal steps: the first runs when the queue
                // reaches it, the rest 50 ms apart, together bringing scrollOffset back to zero.
                Message message = handler.obtainMessage();//使用定时器进行滑动的模拟
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putFloat(KEY_OFFSET, scrollOffset / 5);//分5次完成滚动
                bundle.putInt(KEY_REPEAT, 5);
                message.setData(bundle);
                message.sendToTarget();
                // callback when user completed selection
                if (wheelCallback != null) {
                    // selectedIndex is already final here, since the easing only changes
                    // scrollOffset.
                    wheelCallback.onDataSelected(items.get(selectedIndex), selectedIndex);
                }
                break;
            }
            default: {
                return false;
            }
        }
        return true;
    }

    /**
     * Distance from a row centre to the baseline that centres the glyph box vertically; e.g. top
     * -30 and bottom 8 give 11.
     */
    private float getBaselineOffset(Paint paint) {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        return (-fontMetricsInt.bottom - fontMetricsInt.top) / 2f;
    }

    /**
     * Holds the view weakly, so queued delayed messages do not keep a discarded view alive; when
     * it has been collected, the step is skipped.
     */
    private static class WheelHandler extends Handler {
        private WeakReference<FPScrollWheelView> viewRef;

        private WheelHandler(FPScrollWheelView wheelView) {
            viewRef = new WeakReference<>(wheelView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle data = msg.getData();
                FPScrollWheelView wheelView = viewRef.get();
                if (wheelView != null) {
                    wheelView.scrollBy(data.getFloat(StringDecoder.decode(""), 0));
                }
                // Each message re-posts itself with repeat reduced by one until it reaches 1, so
                // five messages run in total.
                int repeat = data.getInt(StringDecoder.decode(""), 0);
                if (repeat > 1) {
                    data.putInt(StringDecoder.decode(""), repeat - 1);
                    Message msg2 = new Message();
                    msg2.what = 1;
                    msg2.setData(data);
                    //不断发送定时器延迟执行
                    sendMessageDelayed(msg2, 50);
                }
            }
        }
    }

    /**
     * Created during view construction, so it posts to the looper of the thread that builds the
     * view.
     */
    private Handler handler = new WheelHandler(this);

    // ********** Public API **********

    /**
     * set pass in data and init selected index
     */
    public void setDataWithSelectedItemIndex(List<String> items, int selectedItemIndex) {
        this.items = items;
        setSelectedItemIndex(selectedItemIndex);
    }

    /**
     * set selected index
     */
    public void setSelectedItemIndex(int index) {
        // Resetting scrollOffset puts the new selection exactly in the middle row.
        this.selectedIndex = index;
        this.scrollOffset = 0;
        invalidate();
    }

    /**
     * get selected data
     *
     * @return selected string
     */
    public String getSelectedData() {
        // Returns an empty string instead of indexing a null or empty list.
        return items == null || items.isEmpty() ? "" : items.get(selectedIndex);
    }

    /**
     * get current selected data index
     */
    public int getSelectedItemIndex() {
        return selectedIndex;
    }

    private void scrollBy(float offset) {
        // Subtracts, because each step carries the sign of the leftover offset; five steps of
        // offset/5 bring it to zero.
        scrollOffset -= offset;
        invalidate();
    }

    /**
     * set call back when list updated
     */
    public void setOnWheelCallback(DataSelectedCallback dataSelectedCallback) {
        this.wheelCallback = dataSelectedCallback;
    }

    public interface DataSelectedCallback {
        void onDataSelected(String data, int index);
    }
}
