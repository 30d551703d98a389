/*
 * A NestedScrollView that reports its vertical scroll offset to one listener from three sources:
 * each touch event, scroll changes more than 30 pixels from the last recorded offset, and a
 * handler that, once the finger lifts, rechecks the offset every 500 ms so scrolling that
 * continues after release is reported until it settles. All three paths share lastScrollY.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class VerticalScrollNestedScrollView extends NestedScrollView {

    public interface OnScrollListener {

        void onScroll(int scrollY);
    }

    private int lastScrollY;
    private OnScrollListener scrollListener;

    // Keeps polling the scroll position until it stops changing, reporting it each time.
    @SuppressLint("HandlerLeak")
    private final Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, StringDecoder.decode(""));
            int scrollY = getScrollY();
            // When the offset changed since the last check, it is recorded and another check is
            // queued; once two checks 500 ms apart match, nothing is queued and polling ends,
            // though the listener still gets that final value.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                sendMessageDelayed(obtainMessage(), 500L);
            }
            if (scrollListener != null) {
                OnScrollListener listener = scrollListener;
                if (listener != null) {
                    listener.onScroll(scrollY);
                }
            }
        }
    };

    /**
     * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0, so mask 6
     * defaults both.
     */
    public VerticalScrollNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public VerticalScrollNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
    }

    public VerticalScrollNestedScrollView(Context context) {
        this(context, null, 0, 6, null);
    }

    public VerticalScrollNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public final void setOnScrollListener(OnScrollListener listener) {
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        scrollListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
        if (scrollListener != null) {
            // Recording the offset here sets the baseline that onScrollChanged measures against.
            lastScrollY = getScrollY();
            OnScrollListener listener = scrollListener;
            if (listener != null) {
                listener.onScroll(lastScrollY);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // handleMessage does not read the 1001 code, so any message starts the polling.
            scrollHandler.sendEmptyMessageDelayed(1001, 500L);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        int scrollY = getScrollY();
        // Example: with lastScrollY 100, an offset of 120 differs by 20 and is skipped, while 140
        // differs by 40 and is reported; lastScrollY is not updated here, so the baseline stays at
        // 100.
        if (Math.abs(lastScrollY - scrollY) <= 30 || scrollListener == null) {
            return;
        }
        OnScrollListener listener = scrollListener;
        if (listener != null) {
            listener.onScroll(scrollY);
        }
    }
}
