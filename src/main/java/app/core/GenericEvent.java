/*
 * Trace node for an EVENT-category record whose sub type the caller chooses, unlike ClickEvent,
 * which fixes it to CLICK. Creating one stamps the current time. Sub type, view name, path id and
 * origin id start null and are filled through setters.
 */
package app.core;

import app.core.TrackCategory.UserEventType;
import org.jetbrains.annotations.Nullable;

public final class GenericEvent extends TraceNode {
   @Nullable
   private String originId;
   @Nullable
   private UserEventType subType;
   @Nullable
   private String viewName;
   @Nullable
   private String pathId;

   public GenericEvent() {
      this.setType(TrackCategory.EVENT);
      this.setTimestamp(System.currentTimeMillis());
   }

   @Nullable
   public final UserEventType getSubType() {
      return this.subType;
   }

   public final void setSubType(@Nullable UserEventType subType) {
      this.subType = subType;
   }

   @Nullable
   public final String getViewName() {
      return this.viewName;
   }

   public final void setViewName(@Nullable String viewName) {
      this.viewName = viewName;
   }

   public final void setPathId(@Nullable String pathId) {
      this.pathId = pathId;
   }

   @Nullable
   public final String getPathId() {
      return this.pathId;
   }

   /**
    * The origin id can be set here but has no getter in this class.
    */
   public final void setOriginId(@Nullable String originId) {
      this.originId = originId;
   }
}
