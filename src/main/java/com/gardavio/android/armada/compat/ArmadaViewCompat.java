/*
 * Hosts a styled ad view, a ShimmerView obtained from PageHost.bind, inside this frame layout.
 * readAttributes starts from resource defaults for text colors, backgrounds and tag styling, then
 * overrides them from XML when attributes are present. The bound view receives an ImageStyle whose
 * getters read these fields live, so later changes made through setMaterialViewStyle are visible
 * through it. The child view is created by the first setter that takes a PageHost, sized from this
 * layout's width and height, and reused after that.
 */
package com.gardavio.android.armada.compat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.core.AdResources;
import app.core.ImageStyle;
import app.core.PageHost;
import app.core.ShimmerParams;
import app.core.ShimmerView;
import app.core.StringDecoder;
import kotlin.TypeCastException;

public class ArmadaViewCompat extends FrameLayout {
    private int titleTextColor;
    private int descriptionTextColor;
    private int ctaTextColor;
    private Drawable backgroundDrawable;
    private Drawable ctaBackground;
    private Drawable iconBackground;
    private Drawable tagBackground;
    private int tagTextColor;
    private boolean ctaShimmer;
    private int ctaElevation;
    private Drawable titleBarBackground;
    /**
     * Null until getOrCreateView succeeds; setMaterialViewStyle forwards the style only once this
     * is set.
     */
    private ShimmerView materialView;

    public ArmadaViewCompat(Context context) {
        super(context);
    }

    public ArmadaViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ArmadaViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private final void readAttributes(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        this.titleTextColor = resources.getColor(AdResources.Color2.white_ad_text_color);
        this.descriptionTextColor = resources.getColor(AdResources.Color2.white_ad_text_color);
        this.ctaTextColor = resources.getColor(AdResources.Color2.white_ad_cta_color);
        this.backgroundDrawable = resources.getDrawable(AdResources.Drawable2.white_material_bg);
        this.ctaBackground = resources.getDrawable(AdResources.Drawable2.white_material_cta_bg);
        this.tagBackground = resources.getDrawable(AdResources.Drawable2.material_tag_bg);
        this.tagTextColor = resources.getColor(AdResources.Color2.material_tag_text_color);
        this.ctaShimmer = false;
        this.ctaElevation = 0;
        // Without attributes the resource defaults stand, iconBackground and titleBarBackground
        // stay null, ctaShimmer is false and ctaElevation is 0.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, AdResources.Styleable.ArmadaViewCompat);
            this.titleTextColor = array.getColor(AdResources.Styleable.ArmadaViewCompat_adTitleTextColor, this.titleTextColor);
            this.ctaTextColor = array.getColor(AdResources.Styleable.ArmadaViewCompat_adCtaTextColor, this.ctaTextColor);
            this.descriptionTextColor = array.getColor(AdResources.Styleable.ArmadaViewCompat_adDescriptionTextColor, this.descriptionTextColor);
            // A resource id of 0 means the attribute is absent, and resolveDrawable then keeps the
            // current default.
            this.backgroundDrawable = resolveDrawable(resources, array.getResourceId(AdResources.Styleable.ArmadaViewCompat_adBackground, 0), this.backgroundDrawable);
            this.ctaBackground = resolveDrawable(resources, array.getResourceId(AdResources.Styleable.ArmadaViewCompat_adCtaBackground, 0), this.ctaBackground);
            this.iconBackground = resolveDrawable(resources, array.getResourceId(AdResources.Styleable.ArmadaViewCompat_adIconBackground, 0), this.iconBackground);
            this.tagBackground = resolveDrawable(resources, array.getResourceId(AdResources.Styleable.ArmadaViewCompat_adTag, 0), this.tagBackground);
            this.tagTextColor = array.getColor(AdResources.Styleable.ArmadaViewCompat_adTagTextColor, this.tagTextColor);
            this.titleBarBackground = resolveDrawable(resources, array.getResourceId(AdResources.Styleable.ArmadaViewCompat_adTitleBarBackground, 0), this.titleBarBackground);
            this.ctaShimmer = array.getBoolean(AdResources.Styleable.ArmadaViewCompat_ctaShimmer, false);
            // ctaElevation is read as a reference to a dimension resource, not as an inline
            // dimension. An attribute naming a 4dp dimen at density 2 becomes 8 px, while a
            // literal value gives id 0 and so the fallback of 0.
            this.ctaElevation = resolveDimension(resources, array.getResourceId(AdResources.Styleable.ArmadaViewCompat_ctaElevation, 0), 0);
            array.recycle();
        }
    }

    // Resolves the resource as a drawable, falling back to a color drawable.
    private final Drawable resolveDrawable(Resources resources, int resId, Drawable fallback) {
        // Non-positive ids skip the lookup. A drawable lookup that throws or yields null is
        // retried as a color and wrapped in a ColorDrawable; the fallback is returned only when
        // that also throws.
        if (resId <= 0) {
            return fallback;
        }
        try {
            Drawable drawable = resources.getDrawable(resId);
            if (drawable != null) {
                return drawable;
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            return new ColorDrawable(resources.getColor(resId));
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
            return fallback;
        }
    }

    /**
     * Follows the same pattern for a dimension: a non-positive id or a missing resource returns
     * fallback; otherwise it returns the pixel size from getDimensionPixelSize.
     */
    private final int resolveDimension(Resources resources, int resId, int fallback) {
        if (resId <= 0) {
            return fallback;
        }
        try {
            return resources.getDimensionPixelSize(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    private final ShimmerView getOrCreateView(PageHost pageHost) {
        if (this.materialView == null) {
            // The style reads the current attribute values of this view.
            this.materialView = pageHost.bind(new ImageStyle() {
                // Each getter returns a field whose name differs from the getter's: getScaleType
                // gives titleTextColor, getCornerRadius gives descriptionTextColor, getHeightDp
                // gives tagTextColor, getWidthDp gives ctaElevation and isRounded gives
                // ctaShimmer. setMaterialViewStyle reads values back through the same pairing, so
                // the two stay consistent.
                @Override
                public int getScaleType() {
                    return ArmadaViewCompat.this.titleTextColor;
                }

                // getLoadingDrawable and getPlaceholder expose titleBarBackground and
                // iconBackground, the two values that setMaterialViewStyle does not overwrite.
                @Override
                public Drawable getLoadingDrawable() {
                    return ArmadaViewCompat.this.titleBarBackground;
                }

                @Override
                public int getStrokeColor() {
                    return ArmadaViewCompat.this.ctaTextColor;
                }

                @Override
                public int getCornerRadius() {
                    return ArmadaViewCompat.this.descriptionTextColor;
                }

                @Override
                public Drawable getBackground() {
                    return ArmadaViewCompat.this.backgroundDrawable;
                }

                @Override
                public Drawable getFallbackDrawable() {
                    return ArmadaViewCompat.this.ctaBackground;
                }

                @Override
                public Drawable getPlaceholder() {
                    return ArmadaViewCompat.this.iconBackground;
                }

                @Override
                public Drawable getErrorDrawable() {
                    return ArmadaViewCompat.this.tagBackground;
                }

                @Override
                public int getHeightDp() {
                    return ArmadaViewCompat.this.tagTextColor;
                }

                @Override
                public int getWidthDp() {
                    return ArmadaViewCompat.this.ctaElevation;
                }

                @Override
                public boolean isRounded() {
                    return ArmadaViewCompat.this.ctaShimmer;
                }
            });
            ShimmerView shimmerView = this.materialView;
            // bind may return null; then no child is added and the check below throws
            // TypeCastException, leaving materialView null so that a later call binds again.
            View realView = shimmerView != null ? shimmerView.getView() : null;
            // Layout params are read before the null check, so this view needs them set before
            // first use; only their width and height reach the child.
            ViewGroup.LayoutParams oldLayoutParams = getLayoutParams();
            if (realView != null) {
                realView.setLayoutParams(new ViewGroup.LayoutParams(oldLayoutParams.width, oldLayoutParams.height));
                addView(realView);
            }
        }
        ShimmerView current = this.materialView;
        if (current != null) {
            return current;
        }
        throw new TypeCastException(StringDecoder.decode(""));
    }

    public final void setRootViewCached(boolean cached, PageHost pageHost) {
        getOrCreateView(pageHost).setRootViewCached(cached);
    }

    /**
     * Copies nine values from style into the fields, leaving iconBackground and titleBarBackground
     * unchanged, and needs no PageHost. Before the view exists only the fields change, and the
     * bound style picks them up at creation; afterwards the style is also passed straight to the
     * view.
     */
    public final void setMaterialViewStyle(ImageStyle style) {
        this.titleTextColor = style.getScaleType();
        this.descriptionTextColor = style.getCornerRadius();
        this.ctaTextColor = style.getStrokeColor();
        this.backgroundDrawable = style.getBackground();
        this.ctaBackground = style.getFallbackDrawable();
        this.tagBackground = style.getErrorDrawable();
        this.tagTextColor = style.getHeightDp();
        this.ctaShimmer = style.isRounded();
        this.ctaElevation = style.getWidthDp();
        ShimmerView shimmerView = this.materialView;
        if (shimmerView != null) {
            shimmerView.setMaterialViewStyle(style);
        }
    }

    public final void setShimmerParam(ShimmerParams param, PageHost pageHost) {
        getOrCreateView(pageHost).setShimmerParam(param);
    }
}
