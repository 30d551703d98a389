/*
 * setDisableSystemWindowFocus picks whether hasWindowFocus answers true unconditionally or defers
 * to FrameLayout.
 */
package com.gardavio.android.armada.impl.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that can report having window focus regardless of the system window focus state.
 */
public final class WindowFocusLayout extends FrameLayout {

    private boolean disableFocus;

    public WindowFocusLayout(Context context) {
        super(context);
    }

    public WindowFocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setDisableSystemWindowFocus(boolean disableFocus) {
        this.disableFocus = disableFocus;
    }

    @Override
    public boolean hasWindowFocus() {
        // The flag starts false, so behaviour is the normal one until enabled.
        return disableFocus ? true : super.hasWindowFocus();
    }
}
