/*
 * Lookup table indexed by UserEventType ordinal for switch statements: SESSION_END maps to 1,
 * SESSION_PAUSE to 2, and every other constant to 0.
 */
package app.core;

import app.core.TrackCategory.UserEventType;

public final class EventTypeMap {
   public static final int[] $SwitchMap$app$core$UserEventType = new int[UserEventType.values().length];

   static {
      $SwitchMap$app$core$UserEventType[UserEventType.SESSION_END.ordinal()] = 1;
      $SwitchMap$app$core$UserEventType[UserEventType.SESSION_PAUSE.ordinal()] = 2;
   }
}
