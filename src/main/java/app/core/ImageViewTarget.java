/*
 * Wraps an ImageView with uniform or per-corner rounding and a bitmap change listener.
 */
package app.core;

import android.widget.ImageView;

public interface ImageViewTarget {
    void setCorners(float radius);

    void setCorners(float radius, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft);

    ImageView getView();


    void setImageBitmapChangeListener(ImageChangeListener imageChangeListener);
}
