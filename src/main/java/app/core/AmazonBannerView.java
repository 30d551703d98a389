/*
 * Wraps an Amazon AdLayout as a banner. pause and resume do nothing, and destroy2 calls the
 * layout's destroy. attachTo adds the layout to the container. Only when the container's context
 * is an Activity does it also pass the activity's view hierarchy into the layout by reflection.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.amazon.device.ads.AdLayout;

import java.lang.reflect.Field;
import kotlin.jvm.internal.Intrinsics;

public final class AmazonBannerView extends AdController {
   @Override
   public int getAdType() {
      return EventCodes.INSTANCE.getCode39();
   }

   @Override
   public void destroy2() {
      this.adLayout.destroy();
   }

   @Override
   public void resume() {
   }

   @Override
   public void attachTo(ViewGroup viewGroup) {
      Intrinsics.checkNotNull(viewGroup, StringDecoder.decode(""));
      // The layout is added before the context check, so it is in the container whatever the
      // context is.
      viewGroup.addView((View)this.adLayout);
      Context context = viewGroup.getContext();
      // Other contexts, such as an application context, skip the reflection step entirely.
      if(context instanceof Activity) {
         Window window = ((Activity)context).getWindow();
         Intrinsics.checkNotNullExpressionValue(window, StringDecoder.decode(""));
         View content = window.getDecorView().findViewById(android.R.id.content);
         Intrinsics.checkNotNullExpressionValue(content, StringDecoder.decode(""));
         // getRootView climbs from the content frame to the top of its hierarchy.
         View rootView = content.getRootView();

         // Hands the activity's root view to a private field of the ad layout
         try {
            Field field = AdLayout.class.getDeclaredField(StringDecoder.decode(""));
            Intrinsics.checkNotNullExpressionValue(field, StringDecoder.decode(""));
            field.setAccessible(true);
            field.set(this.adLayout, rootView);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   @Override
   public void pause() {
   }

   private final AdLayout adLayout;

   public AmazonBannerView(AdLayout adLayout) {
      super();
      Intrinsics.checkNotNull(adLayout, StringDecoder.decode(""));
      this.adLayout = adLayout;
   }
}
