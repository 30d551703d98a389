/*
 * Mutable trace node for an ad event. The constructor fixes the category to AD and stamps the
 * creation time in milliseconds. Callers then fill in the ad space, ad type and target through the
 * setters, and any of them may stay null.
 */
package app.core;

import app.core.TrackCategory.AdEventType;
import org.jetbrains.annotations.Nullable;

public final class AdEvent extends TraceNode {
   @Nullable
   private String adSpace;
   @Nullable
   private AdEventType adType;
   @Nullable
   private String target;

   public AdEvent() {
      this.setType(TrackCategory.AD);
      this.setTimestamp(System.currentTimeMillis());
   }

   @Nullable
   public final AdEventType getAdType() {
      return this.adType;
   }

   public final void setAdType(@Nullable AdEventType adType) {
      this.adType = adType;
   }

   @Nullable
   public final String getAdSpace() {
      return this.adSpace;
   }

   public final void setAdSpace(@Nullable String adSpace) {
      this.adSpace = adSpace;
   }

   public final void setTarget(@Nullable String target) {
      this.target = target;
   }

   @Nullable
   public final String getTarget() {
      return this.target;
   }
}
