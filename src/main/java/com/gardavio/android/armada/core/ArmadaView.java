/*
 * Shows one native ad as this frame's only child: bindMaterial picks a layout by template name,
 * bindAd tears down whatever was shown, and renderAdView gets a root from getAdRootView, styles
 * it, adds it and reports it shown. The style fields are filled from resource defaults in every
 * constructor and can be overwritten by setMaterialViewStyle. They are applied only while
 * rendering. A shimmer animator may be started on the new root, restarted on reattach, and
 * cancelled on detach and on every rebind. Every touch also passes through a GestureDetector whose
 * listener reads the current ad.
 */
package com.gardavio.android.armada.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.android.armada.shimmer.ArmadaGleamView;

import app.core.AdTemplate;
import app.core.ContainerTarget;
import app.core.ImageStyle;
import app.core.NativeAdCard;
import app.core.NativeAdContent;
import app.core.NativeAdLayout;
import app.core.NativeAdViews;
import app.core.R;
import app.core.RequestWrapper;
import app.core.ShimmerAnimator;
import app.core.ShimmerParams;
import app.core.ShimmerView;
import app.core.StringDecoder;

import java.util.HashMap;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TypeCastException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ArmadaView extends FrameLayout implements ShimmerView {
    static final KProperty[] propertyMetadata = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ArmadaView.class), StringDecoder.decode(""),
            StringDecoder.decode("")))};

    /**
     * Gates both creating the animator in renderAdView and restarting it in startShimmer;
     * loadDefaultStyle sets it to false.
     */
    private boolean shimmerEnabled;

    private int titleColor;
    private int descriptionColor;
    private int ctaTextColor;

    private int tagTextColor;

    /**
     * Backgrounds for the root, icon, call-to-action, ad tag and title bar. A null one clears that
     * view's background when it is applied.
     */
    private Drawable cardBackground;
    private Drawable iconBackground;
    private Drawable ctaBackground;
    private Drawable tagBackground;
    private Drawable titleBarBackground;
    /**
     * Applied to the call-to-action view only when above zero, so zero leaves that view's
     * elevation untouched.
     */
    private int ctaElevation;

    /**
     * Optional. When it is null, the animator keeps its own duration and repeat count, and the
     * shimmer view's alpha is left as it is.
     */
    private ShimmerParams shimmerParam;

    /**
     * When true, getAdRootView keeps one root per layout id for reuse; loadDefaultStyle resets it
     * to false.
     */
    private boolean rootViewCached;

    /**
     * The ad and layout last given to bindAd, which compares them by reference to skip a repeated
     * bind.
     */
    private NativeAdLayout viewBinder;
    private NativeAdCard nativeAd;
    private View adView;

    /**
     * Non-null only after renderAdView started a shimmer; bindAd drops it on every rebind.
     */
    private ShimmerAnimator shimmerController;

    /**
     * Map from layout id to cached root, built by ViewMapFactory on first use; only the caching
     * path of getAdRootView reaches it.
     */
    private final Lazy mRootViewHashMap$delegate = LazyKt.lazy((Function0) ViewMapFactory.INSTANCE);

    /**
     * Fed every event from dispatchTouchEvent; its listener holds this view so it can read the
     * current ad.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new GestureListener(this));

    private final View getAdRootView() {
        NativeAdCard ad = this.nativeAd;
        NativeAdLayout layout = this.viewBinder;
        View rootView;
        Context context;
        // With caching on, one root view per layout id is kept and handed back for reuse
        if (this.rootViewCached && ad != null && layout != null) {
            int layoutId = ad.getLayoutId(layout);
            rootView = (View)this.getMRootViewHashMap().get(layoutId);
            // A View can have only one parent, so a cached root still attached elsewhere is
            // detached before it is handed to inflateView. Otherwise addView in renderAdView would
            // throw.
            if (rootView != null && rootView.getParent() != null) {
                ViewParent parent = rootView.getParent();
                if (parent == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                }

                ((ViewGroup)parent).removeView(rootView);
            }

            context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            rootView = ad.inflateView(context, layout, rootView, this);
            // The returned view may have a parent again, so it is detached before being stored and
            // returned.
            if (rootView != null && rootView.getParent() != null) {
                ViewParent parent = rootView.getParent();
                if (parent == null) {
                    throw new TypeCastException(StringDecoder.decode(""));
                }

                ((ViewGroup)parent).removeView(rootView);
            }

            // Only a non-null result replaces the map entry; a null result leaves the earlier
            // cached root in place.
            if (rootView != null) {
                this.getMRootViewHashMap().put(layoutId, rootView);
            }

            return rootView;
        } else if (ad != null && layout != null) {
            context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
            rootView = ad.inflateView(context, layout, null, this);
            return rootView;
        } else {
            return null;
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Called from every constructor. The title and description share one text color, and the icon
     * and title bar backgrounds stay null. If a resource is missing, fields assigned before it
     * keep their values and the rest stay zero or null.
     */
    private final void loadDefaultStyle(Context context) {
        Resources resources = context.getResources();

        try {
            int textColor = resources.getColor(R.color.white_ad_text_color);
            this.titleColor = textColor;
            this.descriptionColor = textColor;
            this.ctaTextColor = resources.getColor(R.color.white_ad_cta_color);
            this.cardBackground = resources.getDrawable(R.drawable.white_material_bg);
            this.ctaBackground = resources.getDrawable(R.drawable.white_material_cta_bg);
            this.tagBackground = resources.getDrawable(R.drawable.material_tag_bg);
            this.tagTextColor = resources.getColor(R.color.material_tag_text_color);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Shimmer, caching and elevation are reset whether or not a resource lookup failed.
        this.shimmerEnabled = false;
        this.rootViewCached = false;
        this.ctaElevation = 0;
    }

    @Override
    public void setMaterialViewStyle(ImageStyle style) {
        Intrinsics.checkNotNullParameter(style, StringDecoder.decode(""));

        try {
            this.titleColor = style.getScaleType();
            this.descriptionColor = style.getCornerRadius();
            this.ctaTextColor = style.getStrokeColor();
            this.iconBackground = style.getPlaceholder();
            this.cardBackground = style.getBackground();
            this.ctaBackground = style.getFallbackDrawable();
            this.titleBarBackground = style.getLoadingDrawable();
            this.tagBackground = style.getErrorDrawable();
            this.tagTextColor = style.getHeightDp();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // These two sit after the try block, so they are taken even when a getter above throws
        // Resources.NotFoundException.
        this.shimmerEnabled = style.isRounded();
        this.ctaElevation = style.getWidthDp();
    }

    @Override
    public void setRootViewCached(boolean rootViewCached) {
        this.rootViewCached = rootViewCached;
    }

    @Override
    public boolean bindMaterial(NativeAdContent content, String templateName) {
        Intrinsics.checkNotNullParameter(content, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(templateName, StringDecoder.decode(""));
        // Scans ArmadaTemplate values in declaration order and binds with the first whose name
        // equals templateName. With no match it returns false and the current ad stays shown.
        ArmadaTemplate[] templates = ArmadaTemplate.values();
        int index = 0;

        for(int count = templates.length; index < count; ++index) {
            ArmadaTemplate template = templates[index];
            if (Intrinsics.areEqual(template.getTemplateName(), templateName)) {
                return this.bindAd(content, (NativeAdLayout)template);
            }
        }

        return false;
    }

    /**
     * Returns true when a root was rendered or the same ad and layout were already bound. content
     * must be null, a RequestWrapper or a NativeAdCard; anything else makes the cast throw
     * ClassCastException.
     */
    public final boolean bindAd(NativeAdContent content, NativeAdLayout layout) {
        Intrinsics.checkNotNullParameter(layout, StringDecoder.decode(""));
        if (this.nativeAd == content && this.viewBinder == layout) {
            return true;
        }

        ArmadaMdView mdView = (ArmadaMdView)this.findViewById(R.id.banner);
        if (mdView != null) {
            mdView.release();
        }

        // The previous ad is cleared only when a different one arrives, so rebinding the same ad
        // with another layout keeps its state.
        if (this.nativeAd != null && this.nativeAd != content) {
            NativeAdCard previous = this.nativeAd;
            if (previous != null) {
                previous.clear();
            }
        }

        // Cancels the shimmer and drops the animator so startShimmer cannot revive it, then
        // empties this view.
        this.stopShimmer();
        this.shimmerController = null;
        this.removeAllViews();
        this.adView = null;
        // A RequestWrapper is unwrapped, so nativeAd holds its delegate rather than the wrapper.
        if (content instanceof RequestWrapper) {
            this.nativeAd = ((RequestWrapper)content).getDelegate();
        } else {
            this.nativeAd = (NativeAdCard)content;
        }

        this.viewBinder = layout;
        // A null content still leaves the view emptied and the new layout stored.
        if (content == null) {
            return false;
        }

        try {
            return this.renderAdView();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns false when the ad, the layout, the inflated root or the result of bindClickViews is
     * missing; nothing is added in those cases.
     */
    private final boolean renderAdView() {
        this.adView = this.getAdRootView();
        NativeAdLayout layout = this.viewBinder;
        NativeAdCard ad = this.nativeAd;
        View root = this.adView;
        if (layout != null && ad != null && root != null) {
            ArmadaMdView mediaView = layout.getMediaView(root);
            layout.applyMediaFitType(root, ad.getAspectRatio());
            if (mediaView != null) {
                mediaView.setNativeAd(ad, ad.getMediaRatio(layout));
            }

            // bindClickViews may hand back a different view. Its result replaces the root, and all
            // styling and addView below use it.
            this.adView = ad.bindClickViews(root, (NativeAdViews)layout);
            root = this.adView;
            if (root == null) {
                return false;
            } else {
                TextView titleView = layout.getTitleView(root);
                if (titleView != null) {
                    titleView.setTextColor(this.titleColor);
                }

                TextView descriptionView = layout.getDescriptionView(root);
                if (descriptionView != null) {
                    descriptionView.setTextColor(this.descriptionColor);
                }

                root.setBackgroundDrawable(this.cardBackground);
                TextView ctaView = layout.getCTAView(root);
                if (ctaView != null) {
                    ctaView.setBackgroundDrawable(this.ctaBackground);
                    ctaView.setTextColor(this.ctaTextColor);
                    if (this.ctaElevation > 0) {
                        ViewCompat.setElevation((View)ctaView, (float)this.ctaElevation);
                    }
                }

                ImageView iconView = layout.getIconView(root);
                if (iconView != null) {
                    iconView.setBackgroundDrawable(this.iconBackground);
                }

                TextView adTagView = layout.getAdTagView(root);
                if (adTagView != null) {
                    adTagView.setBackgroundDrawable(this.tagBackground);
                    adTagView.setTextColor(this.tagTextColor);
                }

                View titleBar = layout.getTitleBar(root);
                if (titleBar != null) {
                    titleBar.setBackgroundDrawable(this.titleBarBackground);
                }

                // onShow follows addView, so the ad is reported shown only once its root is a
                // child of this view.
                this.addView(root);
                ad.onShow();
                // A new animator is created on each render, and only when the layout has a shimmer
                // view and shimmerEnabled is set.
                ArmadaGleamView shimmerView = layout.getShimmerView(root);
                if (shimmerView != null && this.shimmerEnabled) {
                    ShimmerAnimator animator = new ShimmerAnimator();
                    ShimmerParams params = this.shimmerParam;
                    if (params != null) {
                        animator.setDuration(params.getDuration());
                        animator.setRepeatCount(params.getRepeatCount());
                    }

                    animator.start((View)shimmerView);
                    this.shimmerController = animator;
                }

                if (!(ad instanceof ContainerTarget)) {
                    ad.attachView(root);
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Restarts the animator renderAdView created, on the view with the cta_shimmer id. It does
     * nothing without a root, that view, a controller, or with shimmer disabled. The params'
     * intensity is first applied as the view's alpha.
     */
    public final void startShimmer() {
        View root = this.adView;
        ArmadaGleamView shimmerView = root != null ? (ArmadaGleamView)root.findViewById(R.id.cta_shimmer) : null;
        if (shimmerView != null && this.shimmerController != null && this.shimmerEnabled) {
            ShimmerParams params = this.shimmerParam;
            if (params != null) {
                shimmerView.setAlpha(params.getIntensity());
            }

            ShimmerAnimator animator = this.shimmerController;
            if (animator != null) {
                animator.start((View)shimmerView);
            }
        }

    }

    /**
     * Cancels but keeps the animator, so a later startShimmer can run it again.
     */
    public final void stopShimmer() {
        ShimmerAnimator animator = this.shimmerController;
        if (animator != null) {
            animator.cancel();
        }

    }

    @Override
    public void setShimmerParam(ShimmerParams shimmerParam) {
        Intrinsics.checkNotNullParameter(shimmerParam, StringDecoder.decode(""));
        this.shimmerParam = shimmerParam;
    }

    /**
     * Together with onDetachedFromWindow, this stops the shimmer on detach and restarts it on
     * reattach.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.startShimmer();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.stopShimmer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));
        this.gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public static final NativeAdCard getNativeAd(ArmadaView view) {
        return view.nativeAd;
    }

    public ArmadaView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.loadDefaultStyle(context);
    }

    public ArmadaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(attrs, StringDecoder.decode(""));
        this.loadDefaultStyle(context);
    }

    public ArmadaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(attrs, StringDecoder.decode(""));
        this.loadDefaultStyle(context);
    }

    /**
     * The first call runs ViewMapFactory to build the map; later calls return the same instance.
     */
    private final HashMap<Integer, View> getMRootViewHashMap() {
        Lazy delegate = this.mRootViewHashMap$delegate;
        KProperty property = propertyMetadata[0];
        return (HashMap<Integer, View>)delegate.getValue();
    }
}
