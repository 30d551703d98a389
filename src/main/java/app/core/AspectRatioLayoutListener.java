/*
 * Ties the target view's height to the laid-out width of the listened view divided by a fixed
 * aspect ratio. The parent is asked to lay out again only when that height changes.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

final class AspectRatioLayoutListener implements View.OnLayoutChangeListener {

    final View targetView;
    final float aspectRatio;
    final View parentView;

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        ViewGroup.LayoutParams lp = targetView.getLayoutParams();
        // Truncated width over ratio: a 382-pixel-wide layout with ratio 1.91 gives 200.
        int computedHeight = (int) ((right - left) / aspectRatio);
        // The height is written only when it differs, which keeps each requestLayout from starting
        // another endless round of layout passes.
        if (lp == null) {
            ViewGroup.LayoutParams newLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, computedHeight);
            targetView.setLayoutParams(newLp);
            parentView.requestLayout();
        } else if (lp.height != computedHeight) {
            lp.height = computedHeight;
            parentView.requestLayout();
        }
    }

    AspectRatioLayoutListener(View targetView, float aspectRatio, View parentView) {
        this.targetView = targetView;
        this.aspectRatio = aspectRatio;
        this.parentView = parentView;
    }
}
