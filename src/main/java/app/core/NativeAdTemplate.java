/*
 * Inflates one native ad layout per instance and hands out its root and named child views to
 * callers through the AspectViewSource methods. Each child lookup runs a null check that throws
 * instead of returning null. The aspect ratio is a fixed constant that does not depend on the
 * layout. Every getter returns views from the single tree inflated in the constructor.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;

/** Native ad view template inflated from the skip-native layout. */
public final class NativeAdTemplate implements AspectViewSource {

  private final View view;

  /**
   * Inflates with a null parent, so the layout params declared on the XML root are not applied
   * until a caller attaches the view to a container. The Context comes from the shared AppHolder
   * services.
   */
  public NativeAdTemplate() {
    View inflated = LayoutInflater.from((Context) AppHolder.services.getContext())
        .inflate(R.layout.template_wkbase_enter_skip_native, null);
    Intrinsics.checkNotNull(inflated, StringDecoder.decode(""));
    view = inflated;
  }

  @Override
  public final View getView() {
    return view;
  }

  @Override
  public final View getTitleView() {
    // Each getter runs a fresh findViewById on the root instead of caching the result.
    // Intrinsics.checkNotNull throws when the id is absent from the layout, so a renamed id fails
    // when the getter is called, not at inflation.
    View r = view.findViewById(R.id.title);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return r;
  }

  @Override
  public final View getIconView() {
    View r = view.findViewById(R.id.icon);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return r;
  }

  @Override
  public final View getBannerView() {
    View r = view.findViewById(R.id.banner);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return r;
  }

  @Override
  public final View getDescriptionView() {
    View r = view.findViewById(R.id.description);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return r;
  }

  @Override
  public final View getCtaView() {
    View r = view.findViewById(R.id.cta);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return r;
  }

  @Override
  public final View getAdChoiceView() {
    View r = view.findViewById(R.id.ad_choice);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return r;
  }

  @Override
  public final View getTagView() {
    View r = view.findViewById(R.id.tag);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return r;
  }

  @Override
  public final ImageView getOptOutView() {
    View r = view.findViewById(R.id.opt_out_view);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    // This cast throws ClassCastException if the layout declares the id on a view that is not an
    // ImageView; the same holds for the brand logo getter below.
    return (ImageView) r;
  }

  @Override
  public final ImageView getBrandLogoView() {
    View r = view.findViewById(R.id.flurry_brand_logo);
    Intrinsics.checkNotNull(r, StringDecoder.decode(""));
    return (ImageView) r;
  }

  @Override
  public final float getAspectRatio() {
    return 1.2f;
  }
}
