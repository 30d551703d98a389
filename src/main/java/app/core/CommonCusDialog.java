/*
 * Builds a confirm/cancel dialog with a fixed layout. The constructor sets the content view, turns
 * off closing on outside touch, caps the window width and attaches the button and back-key
 * handlers. setTitleAndAction stores its action as the tag, which the click handlers compare
 * before sending a tracking event. The static getters let the separate listener classes read the
 * dialog's private listeners and tag.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import workout.fit.health.abs.fat.muscle.R;
import kotlin.jvm.internal.Intrinsics;

public final class CommonCusDialog extends Dialog {

    private final Context context;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;
    /**
     * Compared by the cancel, confirm and back-key handlers; a null tag means no tracking event is
     * sent.
     */
    private String tag;

    public static final View.OnClickListener getCancelListener(CommonCusDialog dialog) {
        return dialog.cancelListener;
    }

    public static final View.OnClickListener getConfirmListener(CommonCusDialog dialog) {
        return dialog.confirmListener;
    }

    public static final String getTag(CommonCusDialog dialog) {
        return dialog.tag;
    }

    public final void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    private final void setupWindow() {
        setContentView(R.layout.d_);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            // Width: 360dp, but at most 85% of the screen width
            HashUtils deviceInfo = HashUtils.instance;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            int maxWidth = deviceInfo.dpToPx(context, 360.0f);
            HashUtils deviceInfo1 = HashUtils.instance;
            Context screenContext = getContext();
            Intrinsics.checkNotNullExpressionValue(screenContext, StringDecoder.decode(""));
            double screenWidth = (double) deviceInfo1.getScreenWidth(screenContext);
            Double.isNaN(screenWidth);
            // For example, if dpToPx returns 1080 px and the screen is 1080 px wide, 85% gives
            // 918, so the width becomes 918.
            attributes.width = Math.min(maxWidth, (int) (screenWidth * 0.85d));
        }
        Window updatedWindow = getWindow();
        if (updatedWindow != null) {
            updatedWindow.setAttributes(attributes);
        }
        // Must run after setContentView, because the buttons are looked up in the inflated layout;
        // a missing button just gets no listener.
        initListeners();
    }

    public final void setTitleAndAction(String title, String action) {
        // The tag is stored even when title is null, so tracking still follows the action.
        tag = action;
        if (title != null) {
            TextView view = (TextView) findViewById(R.id.tv_login_logout_title);
            if (view != null) {
                view.setText((CharSequence) title);
            }
        }
    }

    private final void initListeners() {
        TextView view = (TextView) findViewById(R.id.btn_confirm);
        if (view != null) {
            view.setOnClickListener(new ConfirmClickListener(this));
        }
        TextView view1 = (TextView) findViewById(R.id.btn_cancel);
        if (view1 != null) {
            view1.setOnClickListener(new CancelClickListener(this));
        }
        // The back key runs the cancel listener and the same tracking check as the cancel button,
        // but onBackKey itself does not call dismiss.
        setOnKeyListener((DialogInterface.OnKeyListener) new BackKeyListener() {
            @Override
            public void onBackKey() {
                View.OnClickListener listener = getCancelListener(CommonCusDialog.this);
                if (listener != null) {
                    listener.onClick((TextView) CommonCusDialog.this.findViewById(R.id.btn_cancel));
                }
                String tagValue = getTag(CommonCusDialog.this);
                if (tagValue != null && tagValue.hashCode() == 1510835519 && tagValue.equals(StringDecoder.decode(""))) {
                    EventTracker.INSTANCE.trackEvent(StringDecoder.decode(""));
                }
            }
        });
    }

    public CommonCusDialog(Context context) {
        super(context, R.style.ej);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.context = context;
        // Setup runs inside the constructor, so the views and listeners exist as soon as the
        // dialog is created.
        setupWindow();
    }
}
