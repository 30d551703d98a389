/*
 * Implements BlurView with plain Android Views; setBlurImage only null-checks its bitmap and keeps
 * nothing.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class BlurViewImpl implements BlurView {

    final Context context;

    BlurViewImpl(Context context) { this.context = context; }

    /**
     * Each call returns a new View, never a cached one.
     */
    @Override public View getView() { return new View(context); }

    @Override public void setBlurImage(Bitmap image) { Intrinsics.checkNotNull(image, StringDecoder.decode("VFEQD1BF")); }
}
