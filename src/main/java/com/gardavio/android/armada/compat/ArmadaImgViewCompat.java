/*
 * Wraps an image view supplied by a PageHost inside this frame layout, creating it lazily on the
 * first setter call. The constructors that take attributes read a corner radius and four
 * per-corner flags from XML. getOrCreateImage pushes those values onto the supplied
 * ImageViewTarget, sizes its view to this layout's width and height, and adds it as a child. Later
 * calls forward to that same target. Layout params must already be set when the first setter runs,
 * because their width and height are copied.
 */
package com.gardavio.android.armada.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.AdResources;
import app.core.ImageChangeListener;
import app.core.ImageViewTarget;
import app.core.PageHost;
import app.core.StringDecoder;
import kotlin.TypeCastException;

public final class ArmadaImgViewCompat extends FrameLayout {
    private ImageViewTarget imageDelegate;
    /**
     * Each corner is rounded unless XML turns it off; the single-argument constructor keeps all
     * four true with a zero radius.
     */
    private boolean cornerOnBottomLeft = true;
    private boolean cornerOnBottomRight = true;
    private boolean cornerOnTopLeft = true;
    private boolean cornerOnTopRight = true;
    private float cornerRadius;

    public ArmadaImgViewCompat(Context context) {
        super(context);
    }

    public ArmadaImgViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ArmadaImgViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, AdResources.Styleable.ArmadaImgViewCompat);
        this.cornerRadius = obtainStyledAttributes.getDimension(AdResources.Styleable.ArmadaImgViewCompat_fluytCornerRadius, 0.0f);
        this.cornerOnTopLeft = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaImgViewCompat_fluytCornerOnLeftTop, true);
        this.cornerOnTopRight = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaImgViewCompat_fluytCornerOnRightTop, true);
        this.cornerOnBottomLeft = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaImgViewCompat_fluytCornerOnLeftBottom, true);
        this.cornerOnBottomRight = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaImgViewCompat_fluytCornerOnRightBottom, true);
        obtainStyledAttributes.recycle();
    }

    /**
     * Returns the cached target, or asks pageHost.getConfig() for one; if the host returns null,
     * nothing is cached, so the next call asks again, and this call throws TypeCastException.
     */
    private final ImageViewTarget getOrCreateImage(PageHost pageHost) {
        ImageViewTarget bindAdImage = this.imageDelegate;
        if (bindAdImage == null) {
            bindAdImage = pageHost.getConfig();
            if (bindAdImage != null) {
                this.imageDelegate = bindAdImage;
                bindAdImage.setCorners(this.cornerRadius, this.cornerOnTopLeft, this.cornerOnTopRight, this.cornerOnBottomLeft, this.cornerOnBottomRight);
                ImageView view = bindAdImage.getView();
                ViewGroup.LayoutParams oldLayoutParams = getLayoutParams();
                // Copies only width and height, so a 200x100 px layout gives the child 200x100 px.
                view.setLayoutParams(new ViewGroup.LayoutParams(oldLayoutParams.width, oldLayoutParams.height));
                addView(view);
            }
        }
        if (bindAdImage != null) {
            return bindAdImage;
        }
        throw new TypeCastException(StringDecoder.decode(""));
    }

    public final void setImageBitmapChangeListener(ImageChangeListener listener, PageHost pageHost) {
        getOrCreateImage(pageHost).setImageBitmapChangeListener(listener);
    }

    public final void setCorners(float rad, PageHost pageHost) {
        getOrCreateImage(pageHost).setCorners(rad);
    }

    /**
     * Arguments are passed through in the order given (bL, bR, tL, tR) to the target's
     * five-argument setCorners.
     */
    public final void setCorners(float rad, boolean bL, boolean bR, boolean tL, boolean tR, PageHost pageHost) {
        getOrCreateImage(pageHost).setCorners(rad, bL, bR, tL, tR);
    }
}
