/*
 * Trace node for a session event, holding a nullable sub type and view id. Unlike the other node
 * classes, its constructor sets no category, only the creation timestamp, so callers must set the
 * type themselves.
 */
package app.core;

import app.core.TrackCategory.UserEventType;
import org.jetbrains.annotations.Nullable;

public final class SessionEvent extends TraceNode {
   @Nullable
   private UserEventType subType;
   @Nullable
   private String viewId;

   public SessionEvent() {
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
   public final String getViewId() {
      return this.viewId;
   }

   public final void setViewId(@Nullable String viewId) {
      this.viewId = viewId;
   }
}
