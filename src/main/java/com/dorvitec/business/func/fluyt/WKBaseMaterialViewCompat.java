/*
 * Fills this FrameLayout with a native ad. bindAd applies padding through a lazily created
 * ViewPaddingApplier, clears earlier children and wraps the AdViewSource in a SplashViewWrapper.
 * It then fills the wrapper's banner, ad-choice, call-to-action, icon, title and description views
 * from the NativeAdContent. The Tracker backend supplies both a media loader, which goes into the
 * banner, and the final ad view, which is inserted at index 0. bindAdWithDefaults picks the media
 * style from a bit mask before delegating to bindAd.
 */
package com.dorvitec.business.func.fluyt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AdViewSource;
import app.core.NativeAdContent;
import app.core.AdContainerView;
import app.core.R;
import app.core.SplashViewWrapper;
import app.core.StatusCodes;
import app.core.StringDecoder;
import app.core.Tracker;
import app.core.ViewPaddingApplier;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class WKBaseMaterialViewCompat extends FrameLayout {

    /**
     * Created on first use by getBorderDelegate and reused for every later bind.
     */
    private ViewPaddingApplier borderDelegate;

    /**
     * Creates the applier once and caches it, so both calls inside bindAd receive the same
     * instance.
     */
    public final ViewPaddingApplier getBorderDelegate() {
        ViewPaddingApplier viewPaddingApplier = this.borderDelegate;
        if (viewPaddingApplier == null) {
            viewPaddingApplier = new ViewPaddingApplier();
            this.borderDelegate = viewPaddingApplier;
        }
        return viewPaddingApplier;
    }

    public WKBaseMaterialViewCompat(Context context) {
        super(context);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
    }

    public WKBaseMaterialViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkNotNull(attrs, StringDecoder.decode(""));
    }

    public WKBaseMaterialViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkNotNull(attrs, StringDecoder.decode(""));
    }

    // Falls back to the default media style when bit 4 of the mask is set.
    public static void bindAdWithDefaults(WKBaseMaterialViewCompat compat, AdViewSource callback, NativeAdContent adResult, int mediaStyle, int mask, Object marker) {
        // A mask of 5 gives 5 & 4 = 4, so the default style is used. A mask of 3 gives 3 & 4 = 0,
        // so mediaStyle passes through unchanged. Other bits and marker do not affect the call.
        compat.bindAd(callback, adResult, (mask & 4) != 0 ? StatusCodes.INSTANCE.getDefaultStyle() : mediaStyle);
    }

    /**
     * @param mediaStyle style applied to the media view
     */
    public final void bindAd(AdViewSource callback, NativeAdContent adResult, int mediaStyle) {
        // A null callback or ad makes the whole call a no-op: no padding, no removal of children
        // and no onShow report.
        if (callback != null && adResult != null) {
            ViewPaddingApplier border = getBorderDelegate();
            // Padding is applied before any check on the banner, so it takes effect even when the
            // banner cannot be filled.
            border.applyPadding(this, adResult);


            // Clears views left by an earlier bind, so repeated binds do not stack ad views on top
            // of each other.
            removeAllViews();

            // The wrapper is built from the callback and supplies the slot views used below; it is
            // also handed to the backend as the AdViewSource.
            SplashViewWrapper adContainer = new SplashViewWrapper(callback);
            View splashViewWrapper = adContainer.getBannerView();

            // All population steps below need a banner that is a ViewGroup; otherwise the method
            // goes straight to onShow.
            if (splashViewWrapper != null && splashViewWrapper instanceof ViewGroup) {
                ViewPaddingApplier border2 = getBorderDelegate();
                border2.applyPaddingAlt(splashViewWrapper, adResult);

                // The loader comes from the shared Tracker backend. When it is null, media style,
                // content, fit type and banner insertion are all skipped.
                AdContainerView mediaView2 = Tracker.INSTANCE.getBackend().getLoader();

                if (mediaView2 != null) {
                    mediaView2.setMediaStyle( mediaStyle);
                }

                if (mediaView2 != null) {
                    mediaView2.setEmbeddedMaterial( adResult);
                }

                if (mediaView2 != null) {
                    mediaView2.setFitType(1);
                }

                View mediaRoot = mediaView2 == null ? null : mediaView2.getView();
                if (mediaRoot != null) {
                    // The media view fills the banner's width and takes whatever height its
                    // content needs.
                    mediaRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    View container = adContainer.getBannerView();
                    // The banner is read from the wrapper again here; a null at this point throws
                    // TypeCastException.
                    if (container == null)
                        throw new TypeCastException(StringDecoder.decode(""));
                    ((ViewGroup) container).addView(mediaRoot);

                }

                View adChoice = adContainer.getAdChoiceView();

                // If the wrapper offers an ad-choice container, a new icon goes inside it. If it
                // does not, and the callback has no ad-choice view of its own, an icon is placed
                // on this layout instead.
                if (adChoice != null && adChoice instanceof ViewGroup) {
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
                    ImageView adChoiceIcon = createAdChoiceIcon(context);
                    ((ViewGroup) adChoice).addView((View) adChoiceIcon);

                } else if (callback.getAdChoiceView() == null) {
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
                    ImageView adChoices = createAdChoiceIcon(context);

                    FrameLayout.LayoutParams lpParent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Pins the icon to the bottom-end corner of this FrameLayout, replacing the
                    // margin params set in createAdChoiceIcon.
                    lpParent.gravity = Gravity.END | Gravity.BOTTOM;
                    adChoices.setLayoutParams(lpParent);
                    adChoices.setImageResource(R.drawable.ad_choice);
                    addView((View) adChoices);
                    // The wrapper records this icon as its fallback view.
                    adContainer.setFallbackView((View) adChoices);

                }

                View adView;

                // With an aspect ratio, the backend builds a view scaled to it; otherwise it
                // builds an unscaled view. Either call may return null.
                if (adContainer.hasAspectRatio()) {
                    adView = Tracker.INSTANCE.getBackend().createScaledView((AdViewSource) adContainer, adResult, adContainer.getAspectRatio());
                } else {
                    adView = Tracker.INSTANCE.getBackend().createView((AdViewSource) adContainer, adResult);
                }

                if (adContainer.getCtaView() != null && adContainer.getCtaView() instanceof TextView) {
                    View fallbackView = adContainer.getCtaView();
                    if (fallbackView == null)
                        throw new TypeCastException(StringDecoder.decode(""));
                    ((TextView) fallbackView).setText(adResult.getCallToAction());
                }

                if (adContainer.getIconView() != null && adContainer.getIconView() instanceof ImageView) {
                    //setSource
                    if (adResult.hasVideo()) {
                        View source = adContainer.getIconView();
                        if (source == null)
                            throw new TypeCastException(StringDecoder.decode(""));
                        adResult.loadImage((ImageView) source);
                    } else {
                        View source = adContainer.getIconView();
                        if (source != null) {
                            source.setVisibility(View.GONE);
                        }

                    }

                }


                if (adContainer.getTitleView() != null && adContainer.getTitleView() instanceof TextView) {
                    //setAdTitle
                    if (!TextUtils.isEmpty((CharSequence) adResult.getHeadline())) {
                        View headlineView = adContainer.getTitleView();
                        if (headlineView == null)
                            throw new TypeCastException(StringDecoder.decode(""));
                        ((TextView) headlineView).setText(adResult.getHeadline());

                    } else {
                        View headlineView = adContainer.getTitleView();
                        if (headlineView != null) {
                            headlineView.setVisibility(View.GONE);
                        }

                    }

                }

                if (adContainer.getDescriptionView() != null && adContainer.getDescriptionView() instanceof TextView) {
                    // A null or empty body shows the open_connection string resource instead.
                    // Unlike the title, the view is not hidden.
                    if (!TextUtils.isEmpty((CharSequence) adResult.getBody())) {
                        View bodyView = adContainer.getDescriptionView();
                        if (bodyView == null)
                            throw new TypeCastException(StringDecoder.decode(""));
                        ((TextView) bodyView).setText(adResult.getBody());
                    } else {
                        View bodyView = adContainer.getDescriptionView();

                        if (bodyView == null)
                            throw new TypeCastException(StringDecoder.decode(""));
                        ((TextView) bodyView).setText((int) R.string.open_connection);



                    }

                }

                if (adView != null) {

                    adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Index 0 makes the ad view the first child, so it is drawn beneath any
                    // ad-choice icon already added to this layout.
                    addView(adView, 0);

                }


            }


            // Runs whenever both arguments are non-null, whether or not the banner was populated.
            adResult.onShow();
        }


    }

    /**
     * Builds a wrap-content ImageView that shows the ad_choice drawable. Each call makes a new
     * instance, so every bind adds its own icon.
     */
    private final ImageView createAdChoiceIcon(Context context) {
        ImageView imageView = new ImageView(context);

        MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams((ViewGroup.LayoutParams) lp);
        imageView.setImageResource(R.drawable.ad_choice);
        return imageView;
    }
}
