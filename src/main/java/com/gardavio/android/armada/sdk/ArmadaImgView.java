/*
 * Shows bitmaps with rounded corners and draws an animated row of pulsing circles as a placeholder
 * until the first setImageBitmap call. Corner radius and which corners round come from XML
 * attributes in the attribute-taking constructors or from setCorners; they take effect only on the
 * next setImageBitmap, because the clipping is baked into a new bitmap at that moment.
 * setImageBitmap also applies the stored scale type, keeps the shown bitmap for getImageBitmap and
 * then notifies the listener set through setImageBitmapChangeListener.
 */
package com.gardavio.android.armada.sdk;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.ImageChangeListener;
import app.core.ImageViewTarget;
import app.core.R;
import app.core.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ArmadaImgView extends ImageView implements
        ImageViewTarget {

    /**
     * One placeholder circle is drawn per entry, and the entry count also sets the circle spacing
     * in onDraw.
     */
    private static final int[] colors = {
            Color.parseColor(StringDecoder.decode("")),
            Color.parseColor(StringDecoder.decode("")),
            Color.parseColor(StringDecoder.decode("")),
            Color.parseColor(StringDecoder.decode(""))
    };

    public static final ImgViewCompanion Companion = new ImgViewCompanion(null);

    public static final class ImgViewCompanion {
        private ImgViewCompanion() {

        }

        public ImgViewCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }



    private ImageChangeListener bitmapChangeListener;
    /**
     * Radius in pixels; 0 turns off clipping in setImageBitmap, and the placeholder background
     * uses it as well.
     */
    private float cornerRadius;
    private boolean cornerLeftTop = true;
    private boolean cornerRightTop = true;
    private boolean cornerLeftBottom = true;
    private boolean cornerRightBottom = true;
    /**
     * Applied on every setImageBitmap; once a tall bitmap switches it to CENTER_INSIDE it stays
     * there unless setFinalScaleType changes it again.
     */
    private ScaleType scaleType = ScaleType.FIT_XY;
    /**
     * 0 means the placeholder animation has not started; the first placeholder draw stamps the
     * current time.
     */
    private long startTime;
    /**
     * Cleared by the first setImageBitmap call and never set back, so the placeholder is shown
     * only once.
     */
    private boolean showLoading = true;
    /**
     * Length of one sine cycle of the circle animation, in milliseconds.
     */
    private static long periodMillis = 2000;
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();
    private Bitmap imageBitmap;

    public ArmadaImgView(Context context) {
        super(context);
    }

    public ArmadaImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ArmadaImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @Override
    public ImageView getView() {
        return this;
    }

    /**
     * Missing attributes fall back to radius 0 and all four corners rounded; the TypedArray is
     * recycled once read.
     */
    private final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.ArmadaImgView);
        this.cornerRadius = ta.getDimension(R.styleable.ArmadaImgView_fluytCornerRadius, 0f);
        this.cornerLeftTop = ta.getBoolean(R.styleable.ArmadaImgView_fluytCornerOnLeftTop, true);
        this.cornerRightTop = ta.getBoolean(R.styleable.ArmadaImgView_fluytCornerOnRightTop, true);
        this.cornerLeftBottom =
                ta.getBoolean(R.styleable.ArmadaImgView_fluytCornerOnLeftBottom, true);
        this.cornerRightBottom =
                ta.getBoolean(R.styleable.ArmadaImgView_fluytCornerOnRightBottom, true);
        ta.recycle();
    }

    @Override
    public void setImageBitmap(Bitmap paramBitmap) {
        // Cleared before the recycled check, so even a rejected bitmap ends the placeholder.
        showLoading = false;
        // A recycled bitmap is ignored entirely: the shown image, scale type and listener are left
        // untouched.
        if (paramBitmap != null && paramBitmap.isRecycled()) {
            return;
        }
        Bitmap bitmap = paramBitmap;
        // Clipping needs a non-empty bitmap and a positive radius; a null bitmap passes straight
        // through and clears the image.
        if (paramBitmap != null && paramBitmap.getHeight() > 0 && paramBitmap.getWidth() > 0
                && this.cornerRadius > 0) {
            int w = paramBitmap.getWidth();
            int h = paramBitmap.getHeight();
            Paint localPaint = new Paint();
            localPaint.setAntiAlias(true);
            try {
                // If allocation throws OutOfMemoryError or a RuntimeException, bitmap stays the
                // original and is shown unclipped.
                Bitmap bitmap2 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                if (bitmap2 != null) {
                    Canvas localCanvas = new Canvas(bitmap2);
                    // The opaque rounded rectangle becomes the mask that the source bitmap is
                    // later drawn into.
                    localCanvas.drawRoundRect(new RectF(0.0F, 0.0F, w, h), this.cornerRadius,
                            this.cornerRadius,
                            localPaint);
                    // fill back the corners that should stay square
                    if (!cornerLeftTop) {
                        // Fills the rounded-off corner back in as a square, e.g. radius 12 paints
                        // the 12x12 box at the top-left.
                        localCanvas.drawRect(new Rect(0, 0, (int) cornerRadius, (int) cornerRadius),
                                localPaint);
                    }
                    if (!cornerRightTop) {
                        localCanvas.drawRect(
                                new Rect((int) (w - cornerRadius), 0, w, (int) cornerRadius),
                                localPaint);
                    }
                    if (!cornerLeftBottom) {
                        localCanvas.drawRect(
                                new Rect(0, (int) (h - cornerRadius), (int) cornerRadius, h),
                                localPaint);
                    }
                    if (!cornerRightBottom) {
                        localCanvas.drawRect(
                                new Rect((int) (w - cornerRadius), (int) (h - cornerRadius), w, h),
                                localPaint);
                    }
                    // SRC_IN keeps source pixels only where the mask is already painted, leaving
                    // the cut-off corners transparent.
                    Xfermode localXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                    localPaint.setXfermode(localXfermode);
                    localCanvas.drawBitmap(paramBitmap, 0.0F, 0.0F, localPaint);
                    bitmap = bitmap2;
                }
            } catch (OutOfMemoryError ignore) {

            } catch (RuntimeException err) {
                err.printStackTrace();
            }

        }
        // Checked on the bitmap actually shown; e.g. 100 wide by 200 high switches to
        // CENTER_INSIDE, while 200x200 keeps the current type.
        if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0
                && bitmap.getHeight() > bitmap
                .getWidth()) {
            this.scaleType = ScaleType.CENTER_INSIDE;
        }
        // Set on every call so a value from setFinalScaleType takes effect with the next bitmap.
        super.setScaleType(this.scaleType);
        super.setImageBitmap(bitmap);
        this.imageBitmap = bitmap;
        // The listener runs only after the image and imageBitmap are updated, so it sees the new
        // bitmap.
        if (bitmapChangeListener != null) {
            ImageChangeListener listener = this.bitmapChangeListener;
            if (listener != null) {
                listener.onChanged();
            }
        }
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    @Override
    public void setImageBitmapChangeListener(ImageChangeListener listener) {
        this.bitmapChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Exceptions from the base draw are swallowed so the placeholder below can still be
        // painted.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {

        }
        // Once a bitmap was set, or while the view is not VISIBLE, only the base drawing happens.
        if (!showLoading || getVisibility() != VISIBLE) {
            return;
        }
        // loading view
        float viewWidth = getMeasuredWidth();
        float viewHeight = getMeasuredHeight();
        paint.setColor(Color.WHITE);
        rect.set(0f, 0f, viewWidth, viewHeight);
        canvas.drawRoundRect(
                rect,
                cornerRadius, cornerRadius,
                paint);

        // Splits the width into 3n+3 units for n colors; with 4 colors and 300 px width, space is
        // 20, circle centres fall at 60, 120, 180 and 240, and no radius exceeds 20.
        float space = viewWidth / (3 * colors.length + 3);

        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        float curTime = (System.currentTimeMillis() - startTime);
        // Elapsed time in cycles; 500 ms into a 2000 ms period gives 0.25.
        float rateX = (float) (curTime / periodMillis);

        for (int i = 0, j = colors.length; i < j; i++) {
            int color = colors[i];

            paint.setColor(color);

            // Each circle is phase-shifted by a quarter of pi, so the pulse travels along the row;
            // at rateX 0.25 the first circle has radius |20 sin(pi/2)| = 20.
            canvas.drawCircle(
                    (i + 1) * 3.0F * space,
                    viewHeight / 2, (float) Math.abs(space * Math
                            .sin(2 * Math.PI * rateX + i * Math.PI / 4L)),
                    paint);
        }
        // Invalidating from onDraw requests another frame, keeping the animation running while the
        // placeholder is visible.
        invalidate();
    }

    /**
     * Changes only the radius; the per-corner flags keep their values.
     */
    @Override
    public void setCorners(float corners) {
        this.cornerRadius = corners;
    }

    @Override
    public void setCorners(float corners, boolean leftTop, boolean rightTop,
                           boolean leftBottom, boolean rightBottom) {
        this.cornerRadius = corners;
        this.cornerLeftTop = leftTop;
        this.cornerRightTop = rightTop;
        this.cornerLeftBottom = leftBottom;
        this.cornerRightBottom = rightBottom;
    }

    /**
     * Stored only; applied on the next setImageBitmap, where a taller-than-wide bitmap still
     * replaces it with CENTER_INSIDE.
     */
    public final void setFinalScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }


}
