/*
 * Contract for a view that shows a supplied blurred bitmap and exposes itself as a plain View.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;

public interface BlurView {

    void setBlurImage(Bitmap image);

    View getView();
}
