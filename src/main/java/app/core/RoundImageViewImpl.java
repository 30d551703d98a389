/*
 * Implements ImageViewTarget with a new ImageView per getView call; the listener is null-checked,
 * and neither it nor any corner setting is kept.
 */
package app.core;

import android.content.Context;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

public final class RoundImageViewImpl implements ImageViewTarget {

    final Context context;

    RoundImageViewImpl(Context context) { this.context = context; }

    @Override public ImageView getView() { return new ImageView(context); }

    @Override public void setImageBitmapChangeListener(ImageChangeListener listener) { Intrinsics.checkNotNull(listener, StringDecoder.decode("")); }

    @Override public void setCorners(float radius) { }

    /**
     * The flags come in the order bottomRight, then bottomLeft, unlike the five-argument
     * setCorners in MediaViewImpl.
     */
    @Override public void setCorners(float radius, boolean topLeft, boolean topRight, boolean bottomRight, boolean bottomLeft) { }
}
