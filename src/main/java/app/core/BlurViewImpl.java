package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public final class BlurViewImpl implements BlurView {

    final Context context;

    BlurViewImpl(Context context) { this.context = context; }

    @Override public View getView() { return new View(context); }

    @Override public void setBlurImage(Bitmap image) { Preconditions2.checkNotNull(image, StringDecoder.decode("VFEQD1BF")); }
}
