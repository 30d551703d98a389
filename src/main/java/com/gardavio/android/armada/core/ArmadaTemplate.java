package com.gardavio.android.armada.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.android.armada.shimmer.ArmadaGleamView;

import app.core.NativeAdLayout;
import app.core.R;

/**
 * The named card layouts an ArmadaView can render a native ad with (looked up by template name).
 * Each template inflates its own layout and finds the ad's parts by the shared view ids.
 * The template layouts (and their hidden names) are not in the resources yet, so no template is listed.
 */
public enum ArmadaTemplate implements NativeAdLayout {
    ;

    private final String templateName;
    private final int layoutId;
    private final float mediaWidthHeightRatio;

    ArmadaTemplate(String templateName, int layoutId, float mediaWidthHeightRatio) {
        this.templateName = templateName;
        this.layoutId = layoutId;
        this.mediaWidthHeightRatio = mediaWidthHeightRatio;
    }

    public final String getTemplateName() {
        return this.templateName;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public float getMediaWidthHeightRatio() {
        return this.mediaWidthHeightRatio;
    }

    @Override
    public void applyMediaFitType(View view, float ratio) {
        ArmadaMdView mediaView = getMediaView(view);
        // ratio is the image's height / width: an image taller than the media box is fitted whole (0), else it fills the box (1)
        if (mediaView != null && ratio > 0.0F && this.mediaWidthHeightRatio > 0.0F) {
            mediaView.setFitType(ratio > 1.0F / this.mediaWidthHeightRatio ? 0 : 1);
        }
    }

    @Override
    public TextView getAdTagView(View view) {
        return (TextView)view.findViewById(R.id.tag);
    }

    @Override
    public TextView getCTATextView(View view) {
        return null;
    }

    @Override
    public TextView getCTAView(View view) {
        return (TextView)view.findViewById(R.id.cta);
    }

    @Override
    public TextView getDescriptionView(View view) {
        return (TextView)view.findViewById(R.id.description);
    }

    @Override
    public ImageView getIconView(View view) {
        return (ImageView)view.findViewById(R.id.icon);
    }

    @Override
    public ArmadaMdView getMediaView(View view) {
        View mediaView = view.findViewById(R.id.banner);
        return mediaView instanceof ArmadaMdView ? (ArmadaMdView)mediaView : null;
    }

    @Override
    public ArmadaGleamView getShimmerView(View view) {
        return (ArmadaGleamView)view.findViewById(R.id.cta_shimmer);
    }

    @Override
    public View getTitleBar(View view) {
        return null;
    }

    @Override
    public TextView getTitleView(View view) {
        return (TextView)view.findViewById(R.id.title);
    }

    @Override
    public ImageView getFlurryBrandLogo(View view) {
        return (ImageView)view.findViewById(R.id.flurry_brand_logo);
    }

    @Override
    public View getAdChoiceView(View view) {
        return view.findViewById(R.id.ad_choice);
    }

    @Override
    public ImageView getOptIconView(View view) {
        return (ImageView)view.findViewById(R.id.opt_out_view);
    }
}
