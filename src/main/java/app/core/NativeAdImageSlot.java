package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * The images of a native ad card that the image cache loads. Each kind bounds the decoded bitmap
 * by the screen and hands it to the slot of the card that asks for it: NativeAdCard asks Bn for
 * its icon views and Ic for its main image view.
 */
public enum NativeAdImageSlot {
    Bn {
        @Override
        public void onImageLoaded$venice(NativeAdCard card, Bitmap bitmap) {
            card.setIconBitmap(bitmap);
        }
    },
    Ic {
        @Override
        public void onImageLoaded$venice(NativeAdCard card, Bitmap bitmap) {
            card.setMainBitmap(bitmap);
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
