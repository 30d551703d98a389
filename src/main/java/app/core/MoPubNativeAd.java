/*
 * Adapts a MoPub NativeAd to AdTemplate by exposing fields of its StaticNativeAd. When the base ad
 * is not a StaticNativeAd, every getter returns null, canRender returns false and bindView does
 * nothing. canRender calls prepare on the given view, and bindView adds the privacy icon to an
 * ImageView. destroy2 reports the ad, destroys both MoPub objects and clears the references, so
 * later calls behave as if no static ad existed.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeRendererHelper;
import com.mopub.nativeads.StaticNativeAd;

public final class MoPubNativeAd  extends AdTemplate {
 private StaticNativeAd staticAd;
 private NativeAd nativeAd;

 public MoPubNativeAd(NativeAd nativeAd) {
  this.nativeAd = nativeAd;

  if (this.nativeAd != null) {
   BaseNativeAd baseAd = null;
   if (this.nativeAd != null) {
    baseAd = this.nativeAd.getBaseNativeAd();
   }

   // instanceof is false for null, so staticAd stays null for a missing or non-static base ad.
   if (baseAd != null && baseAd instanceof StaticNativeAd) {
    this.staticAd = (StaticNativeAd)baseAd;
   }
  }
 }

 @Override
 public String getAdType2() {
  return this.staticAd != null ? this.staticAd.getIconImageUrl() : null;
 }

 @Override
 public String getBody() {
  return this.staticAd != null ? this.staticAd.getMainImageUrl() : null;
 }

 @Override
 public String getCallToAction() {
  return this.staticAd != null ? this.staticAd.getCallToAction() : null;
 }

 @Override
 public String getTitle() {
  return this.staticAd != null ? this.staticAd.getTitle() : null;
 }

 @Override
 public String getAdvertiser() {
  // getAdvertiser returns the ad's text field.
  return this.staticAd != null ? this.staticAd.getText() : null;
 }

 @Override
 public int getAdType() {

  return EventCodes.INSTANCE.getCode24();
 }

 @Override
 public boolean canRender(Context context, View view) {

  if (this.staticAd != null) {
   if (this.staticAd != null) {
   this.staticAd.prepare(view);
   }

   return true;
  } else {
   return false;
  }
 }

 @Override
 public void render() {
 }

 @Override
 public void destroy2() {
  // The ad is reported first, while both MoPub references are still set.
  AdEventReporter.INSTANCE.reportAdEvent((AdTemplate)this);
  if (this.staticAd != null) {
   this.staticAd.destroy();
  }

  if (this.nativeAd != null) {
   this.nativeAd.destroy();
  }

  this.staticAd = null;
  this.nativeAd = null;
 }

 @Override
 public void bindView(View view) {

  if (this.staticAd != null) {
   // The view is cast to ImageView, so a view of another type throws ClassCastException here.
   NativeRendererHelper.addPrivacyInformationIcon((ImageView)view, this.staticAd.getPrivacyInformationIconImageUrl(), this.staticAd.getPrivacyInformationIconClickThroughUrl());
  }

 }
}
