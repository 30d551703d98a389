package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * The images of a native ad card that the image cache loads: the main (banner) image and the
 * icon. Each kind bounds the decoded bitmap by the screen and hands it to its slot of the card.
 */
public enum ImageTarget2 {
    Bn {
        @Override
        public void onImageLoaded$venice(NativeAdCard card, Bitmap bitmap) {
            card.setMainBitmap(bitmap);
        }
    },
    Ic {
        @Override
        public void onImageLoaded$venice(NativeAdCard card, Bitmap bitmap) {
            card.setIconBitmap(bitmap);
        }
    };

    public abstract void onImageLoaded$venice(NativeAdCard card, Bitmap bitmap);

    public int getMaxWidth$venice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public int getMaxHeight$venice(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
