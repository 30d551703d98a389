/*
 * Modal loading dialog that shows a rotating image and an optional message. showMessage shows the
 * dialog and starts the rotation, and dismiss stops the rotation before closing. Touches outside
 * the dialog do not close it.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    private final Context context;
    private final ImageView backgroundView;
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.context = context;
        this.setContentView(R.layout.base_loading_dialog);
        this.setCanceledOnTouchOutside(false);
        this.backgroundView = this.findViewById(R.id.img_loading_bg);
        this.messageView = this.findViewById(R.id.tv_loading_msg);
    }

    public final void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, StringDecoder.decode(""));
        this.show();
        // The rotation is loaded and restarted on every call.
        Animation rotateAnim = AnimationUtils.loadAnimation(this.context, R.anim.anim_rotate_loading_dialog);
        if (rotateAnim != null && this.backgroundView != null) {
            this.backgroundView.startAnimation(rotateAnim);
        }
        CharSequence msg = message;
        // An empty or null message leaves whatever text the view already had, so the layout
        // default or a previous message stays.
        if (!TextUtils.isEmpty(msg) && this.messageView != null) {
            this.messageView.setText(msg);
        }
    }

    @Override
    public void dismiss() {
        // The animation is cleared only while the dialog is showing; super.dismiss runs either
        // way.
        if (this.isShowing()) {
            stopAnimation();
        }
        super.dismiss();
    }

    private final void stopAnimation() {
        ImageView imageView = LoadingDialog.this.backgroundView;
        if (imageView != null)
            imageView.clearAnimation();
    }
}
