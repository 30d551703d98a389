package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SplashViewWrapper implements AspectViewSource {
    public static final SplashViewWrapperFactory factory = new SplashViewWrapperFactory(null);
    private static float defaultAspectRatio = 1.9f;
    private final AdCallback2 source;
    private View fallbackView;

    public static final class SplashViewWrapperFactory {
        private SplashViewWrapperFactory() {
        }

        public SplashViewWrapperFactory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public SplashViewWrapper(AdCallback2 source2) {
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
    public View getRootView() {
        return this.source.getRootView();
    }

    @Override
    public View getBodyView() {
        return this.source.getBodyView();
    }

    @Override
    public View getHeaderView() {
        return this.source.getHeaderView();
    }

    @Override
    public View getAdView() {
        View view = this.source.getAdView();
        if (view != null && (view instanceof ViewGroup)) {
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof MediaView2) {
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
    public View getFooterView() {
        return this.source.getFooterView();
    }

    @Override
    public View getActionView() {
        return this.source.getActionView();
    }

    public final void setFallbackView(View view) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        this.fallbackView = view;
    }

    @Override
    public View getContentView() {
        View view;
        if (this.source.getContentView() != null) {
            view = this.source.getContentView();
        } else {
            view = this.fallbackView;
            if (view == null) {
                Intrinsics.throwNpe();
            }
        }
        return view;
    }

    @Override
    public View getOverlayView() {
        return this.source.getOverlayView();
    }

    @Override
    public ImageView getCoverImage() {
        return this.source.getCoverImage();
    }

    @Override
    public ImageView getIconImage() {
        return this.source.getIconImage();
    }
}
