/*
 * Declares the text fields, video flag, image binding and show and dismiss hooks of a native ad,
 * on top of ImageTarget.
 */
package app.core;

import android.widget.ImageView;

public interface NativeAdContent extends ImageTarget {
    String getHeadline();
    String getBody();
    String getCallToAction();
    boolean hasVideo();
    void loadImage(ImageView imageView);
    String onDismiss();
    void onShow();
}
