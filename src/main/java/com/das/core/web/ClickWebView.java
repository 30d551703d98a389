package com.das.core.web;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

/**
 * WebView of an HTML ad that tells its detector when the user taps it (a touch released
 * close to where it went down), so that the page's next navigation counts as a click.
 */
public class ClickWebView extends WebView {
    private OnClickDetector onClickDetector;
    private float downX;
    private float downY;

    public ClickWebView(Context context) {
        super(context);
    }

    public void setOnClickDetector(OnClickDetector onClickDetector) {
        this.onClickDetector = onClickDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (onClickDetector != null && Math.abs(event.getX() - downX) <= slop
                        && Math.abs(event.getY() - downY) <= slop) {
                    onClickDetector.onClickDetected();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public interface OnClickDetector {
        void onClickDetected();
    }
}
