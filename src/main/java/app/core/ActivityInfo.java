package app.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The kind of a timed page (activity, fragment or fluyt ad view) and the kinds of PageTimer's
 * summary reports (count, all_duration); reported as name().
 */
public enum ActivityInfo {
   activity,
   fragment,
   fluyt,
   count,
   all_duration;

   public static final Companion Companion = new Companion(null);

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * The name of the kind PageTimer's type map holds for the page, or of defaultType.
       */
      public final String resolveType(String name, ActivityInfo defaultType) {
         PageTimer timer = PageTimer.getCurrentInstance();
         ActivityInfo type = timer != null ? timer.getTypeMap().get(name) : null;
         return (type != null ? type : defaultType).name();
      }
   }
}
