/*
 * Pulses the image's alpha while it has no picture and is attached to a window, and stops at full
 * opacity once a bitmap is set or the view is detached. showLoading starts the pulse only after
 * its checks pass, and hideLoading stops it. Attaching, detaching, setImageBitmap and
 * setNeedAnimation each call one of the two.
 */
package com.gardavio.android.armada.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Placeholder image under an ad's media: pulses while its picture is loading and stops
 * (showing the picture at full opacity) once a bitmap arrives.
 */
public final class ArmadaLoadingView extends ImageView {
    private boolean needAnimation = true;
    /**
     * Non-null only while a pulse runs; showLoading checks it so that a second animator never
     * starts.
     */
    private ObjectAnimator loadingAnimator;

    public ArmadaLoadingView(Context context) {
        super(context);
    }

    public final void setNeedAnimation(boolean needAnimation) {
        this.needAnimation = needAnimation;
        if (needAnimation) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        if (bitmap != null) {
            hideLoading();
        } else {
            showLoading();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Retries the pulse here, because showLoading does nothing while the view has no window
        // token.
        showLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        hideLoading();
        super.onDetachedFromWindow();
    }

    private final void showLoading() {
        if (!this.needAnimation || this.loadingAnimator != null || getDrawable() != null
                || getWindowToken() == null) {
            return;
        }

        // Fades from 1.0 to 0.4 over 800 ms and back again, forever, so one full pulse takes 1.6
        // s.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1.0F, 0.4F);
        animator.setDuration(800L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        this.loadingAnimator = animator;
        animator.start();
    }

    private final void hideLoading() {
        ObjectAnimator animator = this.loadingAnimator;
        if (animator != null) {
            animator.cancel();
            this.loadingAnimator = null;
        }
        // Cancelling leaves alpha wherever the pulse stopped, for example 0.7, so it is reset to
        // fully opaque.
        setAlpha(1.0F);
    }
}
