/*
 * Records screen, ad, parent and view rectangles in pixels and keeps a density-converted copy of
 * each through DensityUtil.pxToDp. Each setter overwrites both the raw rect and its converted rect
 * in place.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;

/**
 * Calculates bounding rectangles for display.
 */
public class DisplayBounds {

    private final Context context;
    private final float density;

    private final Rect rawScreen;
    private final Rect screenBounds;
    private final Rect rawAd;
    private final Rect adBounds;
    private final Rect rawParent;
    private final Rect parentBounds;
    private final Rect rawView;
    private final Rect viewBounds;

    DisplayBounds(Context context, float density) {
        // The application context is kept so that this object does not hold on to an activity
        // passed in by the caller.
        this.context = context.getApplicationContext();
        this.density = density;
        this.rawScreen = new Rect();
        this.screenBounds = new Rect();
        this.rawAd = new Rect();
        this.adBounds = new Rect();
        this.rawParent = new Rect();
        this.parentBounds = new Rect();
        this.rawView = new Rect();
        this.viewBounds = new Rect();
    }

    void setScreenSize(int w, int h) {
        rawScreen.set(0, 0, w, h);
        toDensityRect(rawScreen, screenBounds);
    }

    /**
     * Position and size are turned into edges. For example, (10, 20, 100, 50) becomes left 10, top
     * 20, right 110 and bottom 70.
     */
    void setAdRect(int x, int y, int w, int h) {
        rawAd.set(x, y, x + w, y + h);
        toDensityRect(rawAd, adBounds);
    }

    void setParentRect(int x, int y, int w, int h) {
        rawParent.set(x, y, x + w, y + h);
        toDensityRect(rawParent, parentBounds);
    }

    void setViewRect(int x, int y, int w, int h) {
        rawView.set(x, y, x + w, y + h);
        toDensityRect(rawView, viewBounds);
    }

    /**
     * Each edge is converted on its own, so rounding in pxToDp can make the converted width differ
     * from a converted width value.
     */
    private void toDensityRect(Rect src, Rect dst) {
        int left = DensityUtil.pxToDp(src.left, context);
        int top = DensityUtil.pxToDp(src.top, context);
        int right = DensityUtil.pxToDp(src.right, context);
        int bottom = DensityUtil.pxToDp(src.bottom, context);
        dst.set(left, top, right, bottom);
    }

    /**
     * The getters return the same Rect instances on every call, so a later set call changes any
     * rect a caller is still holding.
     */
    public Rect getScreenBounds() {
        return screenBounds;
    }

    public Rect getAdBounds() {
        return adBounds;
    }

    public Rect getParentBounds() {
        return parentBounds;
    }

    public Rect getViewBounds() {
        return viewBounds;
    }

    Rect getRawViewRect() {
        return rawView;
    }

    Rect getRawAdRect() {
        return rawAd;
    }
}
