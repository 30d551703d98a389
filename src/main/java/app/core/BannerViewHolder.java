package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import kotlin.jvm.internal.Intrinsics;

public final class BannerViewHolder extends AdController {

    private final View adView;

    public BannerViewHolder(View view) {
        super();
        Intrinsics.checkNotNull(view, StringDecoder.decode(""));
        this.adView = view;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode43();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    public final void onShown() {
        notifyOpened();
    }

    public final void onClicked() {
        notifyDismissed();
    }

    @Override
    public void attachTo(ViewGroup component) {
        Intrinsics.checkNotNull(component, StringDecoder.decode(""));
        ViewParent parent = this.adView.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this.adView);
                component.addView(this.adView);
                return;
            }
            return;
        }
        component.addView(this.adView);
    }

    @Override
    public void destroy2() {
        ViewParent parent = this.adView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this.adView);
        }
    }
}
