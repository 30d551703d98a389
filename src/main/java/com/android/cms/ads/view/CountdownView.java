package com.android.cms.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Round badge over an ad that counts the seconds down and then turns into the close button.
 */
public class CountdownView extends TextView {
    private int secondsLeft;
    private View.OnClickListener closeListener;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (secondsLeft <= 0) {
                running = false;
                showClose();
                return;
            }
            setText(String.valueOf(secondsLeft));
            secondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(0x66000000);
        setBackground(background);
    }

    public void setup(int seconds, View.OnClickListener listener) {
        this.secondsLeft = seconds;
        this.closeListener = listener;
        setOnClickListener(null);
        setClickable(false);
        setText(seconds > 0 ? String.valueOf(seconds) : "");
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        removeCallbacks(tick);
        post(tick);
    }

    public void pause() {
        running = false;
        removeCallbacks(tick);
    }

    private void showClose() {
        setText("\u00D7");
        setOnClickListener(closeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
        removeCallbacks(tick);
    }
}
