package app.core;

import android.view.View;
import android.widget.ImageView;

/**
 * The views of a native ad layout that an ad is bound into: the root, title, icon, banner
 * (media), description, call-to-action, ad-choices, ad tag, opt-out and brand logo views.
 */
public interface AdViewSource {
    View getView();

    View getTitleView();

    View getIconView();

    View getBannerView();

    View getDescriptionView();

    View getCtaView();

    View getAdChoiceView();

    View getTagView();

    ImageView getOptOutView();

    ImageView getBrandLogoView();
}
