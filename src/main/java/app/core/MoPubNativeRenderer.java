package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.StaticNativeAd;

public final class MoPubNativeRenderer implements MoPubAdRenderer<BaseNativeAd> {
 MoPubNativeRenderer() {
 }

 @Override
 public View createAdView(Context context, ViewGroup viewGroup) {

  return (View)(new LinearLayout(context));
 }

 @Override
 public boolean supports(BaseNativeAd adData) {

  return adData instanceof StaticNativeAd;
 }

 @Override
 public void renderAdView(View view, BaseNativeAd adData) {

 }
}
