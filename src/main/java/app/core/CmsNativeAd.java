/*
 * Adapts a RankedEvent to AdTemplate. Text, title, advertiser, call to action and media come from
 * the event, and the refresh interval is fixed at 15 minutes (900,000 ms). Refresh goes to the
 * event and destroy2 goes to AdEventReporter. render does nothing, and canRender only wires the
 * root view's click to a ClickListener.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class CmsNativeAd extends AdTemplate {

  @Override
  public String getAdType2() {
    AdType t = this.source.adType;
    return t != null ? t.value : null;
  }

  @Override
  public String getBody() {
    Media t = this.source.media;
    return t != null ? t.text : null;
  }

  @Override
  public float getImageRatio() {
    Media t = this.source.media;
    // Height over width, e.g. 628/1200 ≈ 0.523. With no media or a zero width, the base class
    // ratio is used and no division by zero happens.
    return t != null && t.width > 0
        ? (float) t.height / t.width : super.getImageRatio();
  }

  @Override
  public String getCallToAction() {
    return this.source.callToAction;
  }

  @Override
  public String getTitle() {
    return this.source.title;
  }

  @Override
  public String getAdvertiser() {
    return this.source.advertiser;
  }

  @Override
  public int getAdType() {
    return EventCodes.INSTANCE.getCode34();
  }

  @Override
  public long getRefreshInterval() {
    return TimeUnit.MINUTES.toMillis(15);
  }

  private final RankedEvent source;

  @Override
  public void render() {

  }

  public CmsNativeAd(RankedEvent source) {
    super();
    // Throws when source is null, so every getter can read source without a check.
    Intrinsics.checkParameterIsNotNull(source,
        StringDecoder.decode(""));
    this.source = source;
  }

  public static final RankedEvent getSource(CmsNativeAd holder) {
    return holder.source;
  }

  @Override
  public boolean canRender(Context context, View rootView) {
    Intrinsics.checkParameterIsNotNull(context,
        StringDecoder.decode(""));
    Intrinsics.checkParameterIsNotNull(rootView,
        StringDecoder.decode(""));
    rootView.setOnClickListener(new ClickListener(this));
    return true;
  }

  @Override
  public void destroy2() {
    AdEventReporter.INSTANCE.reportAdEvent(this);
  }

  @Override
  public void onRefresh() {
    this.source.refresh();
  }

}
