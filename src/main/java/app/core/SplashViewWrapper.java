/*
 * Wraps an ad view source and passes most view getters straight through. It adds an aspect ratio,
 * taken from the source when it implements AspectViewSource and 1.9 otherwise. It also stretches
 * AdContainerView children of the banner to fill it, and falls back to a settable view when the
 * source has no ad-choice view.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SplashViewWrapper implements AspectViewSource {
    public static final SplashViewWrapperFactory factory = new SplashViewWrapperFactory(null);
    /**
     * Used for any source that does not provide its own ratio.
     */
    private static float defaultAspectRatio = 1.9f;
    private final AdViewSource source;
    private View fallbackView;

    public static final class SplashViewWrapperFactory {
        private SplashViewWrapperFactory() {
        }

        public SplashViewWrapperFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SplashViewWrapper(AdViewSource source2) {
        Intrinsics.checkNotNullParameter(source2, StringDecoder.decode(""));
        this.source = source2;
    }

    public final boolean hasAspectRatio() {
        return this.source instanceof AspectViewSource;
    }

    @Override
    public float getAspectRatio() {
        return hasAspectRatio() ? ((AspectViewSource) this.source).getAspectRatio() : defaultAspectRatio;
    }

    @Override
    public View getView() {
        return this.source.getView();
    }

    @Override
    public View getTitleView() {
        return this.source.getTitleView();
    }

    @Override
    public View getIconView() {
        return this.source.getIconView();
    }

    @Override
    public View getBannerView() {
        View view = this.source.getBannerView();
        // Only direct children are visited. Each AdContainerView gets width and height of -1,
        // which is MATCH_PARENT; any other child is logged as a warning and left unchanged. The
        // same view is returned in every case, including null.
        if (view != null && (view instanceof ViewGroup)) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof AdContainerView) {
                    ViewGroup.LayoutParams layoutParams2 = child.getLayoutParams();
                    if (layoutParams2 != null) {
                        layoutParams2.width = -1;
                        layoutParams2.height = -1;
                    }
                } else {
                    AppHolder.services.logWarning(StringDecoder.decode(""));
                }
            }
        }
        return view;
    }

    @Override
    public View getDescriptionView() {
        return this.source.getDescriptionView();
    }

    @Override
    public View getCtaView() {
        return this.source.getCtaView();
    }

    /**
     * Consulted only by getAdChoiceView, and only when the source's own ad-choice view is null.
     */
    public final void setFallbackView(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        this.fallbackView = view;
    }

    @Override
    public View getAdChoiceView() {
        View view;
        // Prefers the source's ad-choice view. Without one, setFallbackView must have been called
        // first, or this throws NullPointerException.
        if (this.source.getAdChoiceView() != null) {
            view = this.source.getAdChoiceView();
        } else {
            view = this.fallbackView;
            if (view == null) {
                Intrinsics.throwNpe();
            }
        }
        return view;
    }

    @Override
    public View getTagView() {
        return this.source.getTagView();
    }

    @Override
    public ImageView getOptOutView() {
        return this.source.getOptOutView();
    }

    @Override
    public ImageView getBrandLogoView() {
        return this.source.getBrandLogoView();
    }
}
