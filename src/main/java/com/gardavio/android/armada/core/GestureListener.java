/*
 * Receives gestures from an ArmadaView's detector and logs one event per single tap on the owner's
 * current ad. Only onSingleTapUp does any work, and every boolean callback returns false. The
 * owner ignores the detector's result, so these return values do not change how touches are
 * delivered.
 */
package com.gardavio.android.armada.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

import app.core.AdManager;
import app.core.AppState;
import app.core.EventLogger;
import app.core.NativeAdCard;
import app.core.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class GestureListener implements GestureDetector.OnGestureListener {

    @Override
    public boolean onDown(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
        return false;
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        Intrinsics.checkNotNullParameter(start, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(end, StringDecoder.decode(""));
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent end, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(start, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(end, StringDecoder.decode(""));
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
    }

    // Reports the tap position as a percentage of the view's size
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
        // Size is read at tap time. A view not yet laid out has zero width or height and is
        // skipped, which also avoids dividing by zero.
        float width = (float)owner.getWidth();
        float height = (float)owner.getHeight();
        NativeAdCard ad = ArmadaView.getNativeAd(owner);
        if (width > 0.0F && height > 0.0F && ad != null) {
            EventLogger reporter = AppState.reporter;
            // Nothing is logged while the shared reporter is null.
            if (reporter != null) {
                String placement = ad.getCustomData();
                String token = ad.getToken();
                float x = event.getX();
                // Coordinates become whole percents of the view size, truncated toward zero: x 270
                // on a 1080-wide view gives 25, and x 1079 gives 99.
                float percent = 100;
                float xScaled = x / width * percent;
                int xPercent = (int)xScaled;
                float y = event.getY();
                int yPercent = (int)(y / height * percent);
                Map params = new HashMap();
                params.put(StringDecoder.decode(""), placement);
                params.put(StringDecoder.decode(""), token);
                params.put(StringDecoder.decode(""), xPercent);
                params.put(StringDecoder.decode(""), yPercent);
                reporter.logEvent(StringDecoder.decode(""), params);
            }
        }

        return false;
    }

    GestureListener(ArmadaView owner) {
        this.owner = owner;
    }

    /**
     * The view whose size and ad each tap is measured against.
     */
    final ArmadaView owner;
}
