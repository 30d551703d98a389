/*
 * Implements AdContainerView with fresh plain Views from its Context; only setEmbeddedMaterial
 * checks its argument, for null, and no setter stores anything.
 */
package app.core;

import android.content.Context;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class MediaViewImpl implements AdContainerView {

    final Context context;

    MediaViewImpl(Context context) { this.context = context; }

    @Override public View getView() { return new View(context); }

    @Override public void setEmbeddedMaterial(NativeAdContent material) { Intrinsics.checkNotNull(material, StringDecoder.decode("V1w=")); }

    @Override public void setFitType(int fitType) { }

    @Override public void setMediaStyle(int style) { }

    /**
     * The radius and the per-corner flags are accepted and ignored.
     */
    @Override public void setCorners(float radius, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) { }
}
