/*
 * Declares lookups that each take a root View and return one of its parts: icon, title, media,
 * description, CTA, ad-choice, option-icon and brand-logo views.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

public interface NativeAdViews
{
    View getIconView(View view);

    public View getTitleView(View view);

    public View getMediaView(View view);

    public View getDescriptionView(View view);

    public View getCTAView(View view);

    public ImageView getFlurryBrandLogo(View view);

    public View getAdChoiceView(View view);

    public ImageView getOptIconView(View view);
}
