/*
 * Lazily obtains a BlurView from a PageHost, adds its view as a child of this frame layout sized
 * from this layout's own width and height, and passes bitmaps to it.
 */
package com.gardavio.android.armada.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.BlurView;
import app.core.PageHost;

public final class ObscureImgViewCompat extends FrameLayout {
    private BlurView blurView;

    public ObscureImgViewCompat(Context context) {
        super(context);
    }

    public ObscureImgViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObscureImgViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * If the host supplies no BlurView, the bitmap is dropped and nothing is cached, so the next
     * call asks the host again.
     */
    public final void setBlurImage(Bitmap bitmap, PageHost pageHost) {
        BlurView blur = this.blurView;
        if (blur == null) {
            blur = pageHost.getBlurView();
            if (blur != null) {
                this.blurView = blur;
                View view = blur.getView();
                ViewGroup.LayoutParams oldLayoutParams = getLayoutParams();
                view.setLayoutParams(new ViewGroup.LayoutParams(oldLayoutParams.width, oldLayoutParams.height));
                addView(view);
            }
        }
        if (blur != null) {
            blur.setBlurImage(bitmap);
        }
    }
}
