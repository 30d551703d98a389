/*
 * Dialog showing an image and a message chosen by an integer type. Its close button and the back
 * key both lead to an optional close listener. The constructor sizes the window and fills the
 * content once, and setType fills it again and re-registers the listeners. The close button goes
 * through CloseClickListener, which calls the listener and dismisses the dialog. The back key only
 * calls the listener and leaves dismissal to the dialog's own handling.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import workout.fit.health.abs.fat.muscle.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CustomImageDialog extends Dialog {
    public static final CustomImageDialog.ImageDialogCompanion Companion = new CustomImageDialog.ImageDialogCompanion(null);
    private View.OnClickListener closeListener;
    private int type;
    private final Context context;

    /**
     * Static accessor so CloseClickListener and the back-key handler can read the private
     * listener; it may return null.
     */
    public static final View.OnClickListener getCloseListener(CustomImageDialog dialog) {
        return dialog.closeListener;
    }

    public final void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * Content and listeners are applied again because the constructor ran them while type was
     * still 0, when no case matched.
     */
    public final void setType(int dialogType) {
        this.type = dialogType;
        updateContent();
        initListeners();
    }

    private final void initDialog() {
        this.setContentView(R.layout.bw);
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            HashUtils screenUtils = HashUtils.instance;
            Context dialogContext = this.getContext();
            Intrinsics.checkNotNullExpressionValue(dialogContext, StringDecoder.decode(""));
            int maxWidth = screenUtils.dpToPx(dialogContext, 360.0F);
            screenUtils = HashUtils.instance;
            dialogContext = this.getContext();
            Intrinsics.checkNotNullExpressionValue(dialogContext, StringDecoder.decode(""));
            double scaledWidth = (double) screenUtils.getScreenWidth(dialogContext) * 0.85D;
            // Width is the smaller of 360dp and 85% of the screen width. On a 1080px screen at
            // density 3, 360dp is 1080px and 85% is 918px, so the width becomes 918px.
            params.width = Math.min(maxWidth, (int) scaledWidth);
        }

        window = this.getWindow();
        if (window != null) {
            window.setAttributes(params);
        }

        updateContent();
        initListeners();
    }

    private final void updateContent() {
        String content;
        TextView textView;
        // Types 1 to 3 each set their own image and string; any other value leaves the views as
        // they are.
        switch (type) {
            case 1:
                ImageView imageView = (ImageView) findViewById(R.id.imgv_top);
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.jo);
                }

                textView = (TextView) findViewById(R.id.tv_custom_content);
                if (textView != null) {
                    content = context.getString(R.string.il);
                    textView.setText((CharSequence) content);
                }
                break;
            case 2:
                imageView = (ImageView) findViewById(R.id.imgv_top);
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.jy);
                }

                textView = (TextView) findViewById(R.id.tv_custom_content);
                if (textView != null) {
                    content = context.getString(R.string.ik);
                    textView.setText((CharSequence) content);
                }
                break;
            case 3:
                imageView = (ImageView) findViewById(R.id.imgv_top);
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.jn);
                }

                textView = (TextView) findViewById(R.id.tv_custom_content);
                if (textView != null) {
                    content = context.getString(R.string.im);
                    textView.setText((CharSequence) content);
                }
        }

    }

    private final void initListeners() {
        ImageView closeView = (ImageView) findViewById(R.id.imgv_dialog_close);
        if (closeView != null) {
            closeView.setOnClickListener((View.OnClickListener) (new CloseClickListener(this)));
        }

        // The back handler passes the close image view to the close listener but does not dismiss.
        // Because the key listener returns false, the dialog's default back handling still runs.
        this.setOnKeyListener((DialogInterface.OnKeyListener) (new BackKeyListener() {
            @Override
            public void onBackKey() {
                View.OnClickListener listener = getCloseListener(CustomImageDialog.this);
                if (listener != null) {
                    listener.onClick((ImageView) CustomImageDialog.this.findViewById(R.id.imgv_dialog_close));
                }

            }
        }));
    }

    public CustomImageDialog(Context context) {
        super(context, R.style.ek);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // context must be set before initDialog, because updateContent uses it to look up strings.
        this.context = context;
        this.initDialog();
    }

    /**
     * Empty companion holder; the marker constructor only delegates to the private one.
     */
    public static final class ImageDialogCompanion {
        private ImageDialogCompanion() {
        }

        public ImageDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
