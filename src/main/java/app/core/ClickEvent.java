/*
 * Trace node for a click. The constructor fixes the category to EVENT, the sub type to CLICK and
 * the timestamp to the creation time. The setters then attach the view name and the page name,
 * either of which may stay null.
 */
package app.core;

import app.core.TrackCategory.UserEventType;
import org.jetbrains.annotations.Nullable;

public final class ClickEvent extends TraceNode {
   @Nullable
   private String viewName;
   @Nullable
   private String pageName;
   @Nullable
   private UserEventType subType;

   public ClickEvent() {
      this.setType(TrackCategory.EVENT);
      this.setTimestamp(System.currentTimeMillis());
      this.subType = UserEventType.CLICK;
   }

   @Nullable
   public final String getViewName() {
      return this.viewName;
   }

   public final void setViewName(@Nullable String viewName) {
      this.viewName = viewName;
   }

   @Nullable
   public final String getPageName() {
      return this.pageName;
   }

   public final void setPageName(@Nullable String pageName) {
      this.pageName = pageName;
   }
}
