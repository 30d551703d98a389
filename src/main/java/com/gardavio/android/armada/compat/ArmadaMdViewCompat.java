/*
 * Hosts a media container supplied by a PageHost inside this frame layout, creating it on first
 * use and reusing it afterwards. XML attributes give a corner radius, four corner flags, a fit
 * type and a media style. getOrCreateMedia applies all of them to the container, sizes its view
 * from this layout's width and height, and adds it as a child. Unlike the image wrapper, every
 * public setter does nothing when the host supplies no container.
 */
package com.gardavio.android.armada.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.AdResources;
import app.core.AdContainerView;
import app.core.NativeAdContent;
import app.core.PageHost;
import app.core.StatusCodes;

public final class ArmadaMdViewCompat extends FrameLayout {
    private AdContainerView mediaDelegate;
    private float cornerRadius;
    private boolean cornerOnTopLeft;
    private boolean cornerOnTopRight;
    private boolean cornerOnBottomLeft;
    private boolean cornerOnBottomRight;
    /**
     * fitType defaults to 1 and mediaStyle to StatusCodes' default style; every constructor sets
     * these before readAttributes, so XML can override them.
     */
    private int fitType;
    private int mediaStyle;

    public ArmadaMdViewCompat(Context context) {
        super(context);
        this.fitType = 1;
        this.mediaStyle = StatusCodes.INSTANCE.getDefaultStyle();
    }

    public ArmadaMdViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fitType = 1;
        this.mediaStyle = StatusCodes.INSTANCE.getDefaultStyle();
        readAttributes(context, attrs);
    }

    public ArmadaMdViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.fitType = 1;
        this.mediaStyle = StatusCodes.INSTANCE.getDefaultStyle();
        readAttributes(context, attrs);
    }

    private final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, AdResources.Styleable.ArmadaMdViewCompat);
        this.cornerRadius = obtainStyledAttributes.getDimension(AdResources.Styleable.ArmadaMdViewCompat_fluytCornerRadius, 0.0f);
        // Corners default to unrounded here, the opposite of the image wrapper's defaults.
        this.cornerOnTopLeft = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaMdViewCompat_fluytCornerOnLeftTop, false);
        this.cornerOnTopRight = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaMdViewCompat_fluytCornerOnRightTop, false);
        this.cornerOnBottomLeft = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaMdViewCompat_fluytCornerOnLeftBottom, false);
        this.cornerOnBottomRight = obtainStyledAttributes.getBoolean(AdResources.Styleable.ArmadaMdViewCompat_fluytCornerOnRightBottom, false);
        this.fitType = obtainStyledAttributes.getInt(AdResources.Styleable.ArmadaMdViewCompat_fitType, 1);
        this.mediaStyle = obtainStyledAttributes.getInt(AdResources.Styleable.ArmadaMdViewCompat_mediaStyle, StatusCodes.INSTANCE.getDefaultStyle());
        obtainStyledAttributes.recycle();
    }

    /**
     * Returns null, rather than throwing, when pageHost.getLoader() yields nothing, and in that
     * case caches nothing, so a later call retries. Fit type, corners and style are applied in
     * that order and only on creation; later changes go through the public setters.
     */
    private final AdContainerView getOrCreateMedia(PageHost pageHost) {
        AdContainerView bindAdMedia = this.mediaDelegate;
        if (bindAdMedia == null) {
            bindAdMedia = pageHost.getLoader();
            if (bindAdMedia != null) {
                this.mediaDelegate = bindAdMedia;
                bindAdMedia.setFitType(this.fitType);
                bindAdMedia.setCorners(this.cornerRadius, this.cornerOnTopLeft, this.cornerOnTopRight, this.cornerOnBottomLeft, this.cornerOnBottomRight);
                bindAdMedia.setMediaStyle(this.mediaStyle);
                View view = bindAdMedia.getView();
                ViewGroup.LayoutParams oldLayoutParams = getLayoutParams();
                // Needs layout params already set on this view, because their width and height are
                // copied to the child.
                view.setLayoutParams(new ViewGroup.LayoutParams(oldLayoutParams.width, oldLayoutParams.height));
                addView(view);
            }
        }
        return bindAdMedia;
    }

    public final void setCorners(float rad, boolean bL, boolean bR, boolean tL, boolean tR, PageHost pageHost) {
        AdContainerView media = getOrCreateMedia(pageHost);
        if (media != null) {
            media.setCorners(rad, bL, bR, tL, tR);
        }
    }

    public final void setEmbeddedMaterial(NativeAdContent content, PageHost pageHost) {
        AdContainerView media = getOrCreateMedia(pageHost);
        if (media != null) {
            media.setEmbeddedMaterial(content);
        }
    }

    /**
     * Overrides the XML fit type on the live container but does not update the fitType field,
     * which is read only at creation.
     */
    public final void setFitType(int type, PageHost pageHost) {
        AdContainerView media = getOrCreateMedia(pageHost);
        if (media != null) {
            media.setFitType(type);
        }
    }
}
