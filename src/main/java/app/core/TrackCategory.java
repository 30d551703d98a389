/*
 * Top-level tracking categories, namely session, page, event and ad, with nested enums giving
 * string codes for page kinds, user events and ad events. Each code equals its constant name
 * except WEB_PAGE.
 */
package app.core;

public enum TrackCategory {
   SESSION, PAGE, EVENT, AD;

   public enum PageKind {
      ACTIVITY("ACTIVITY"),
      FULL_SCREEN_FRAGMENT("FULL_SCREEN_FRAGMENT"),
      /**
       * The code has no underscore, so anything matching on the string must use "WEBPAGE" rather
       * than the constant name.
       */
      WEB_PAGE("WEBPAGE"),

      DIALOG_SUBPAGE("DIALOG_SUBPAGE"),
      TAB_SUBPAGE("TAB_SUBPAGE");

      private String type;

      private PageKind(String type) {
         this.type = type;
      }

      public final String getType() {
         return type;
      }
   }

   /**
    * 触发类型
    */
   public enum UserEventType {

      CLICK("CLICK"),

      PAGE_SHOW("PAGE_SHOW"),

      PAGE_HIDE("PAGE_HIDE"),

      SESSION_START("SESSION_START"),

      SESSION_PAUSE("SESSION_PAUSE"),

      SESSION_RESTART("SESSION_RESTART"),

      SESSION_END("SESSION_END"),

      PUSH_CLICK("PUSH_CLICK"),

      NOTIFICATION_CLICK("NOTIFICATION_CLICK"),

      OUTER_POPUP_CLICK("OUTER_POPUP_CLICK");

      /**
       * The constructor assigns type before the field is declared in the source, which Java allows
       * for instance fields.
       */
      private UserEventType(String type) {
         this.type = type;
      }

      private String type;

      public final String getType() {
         return type;
      }
   }

   public enum AdEventType {

      AD_SHOULD_SHOW("AD_SHOULD_SHOW"),

      AD_SHOWN("AD_SHOWN"),

      AD_CLICK("AD_CLICK"),

      AD_LOAD_FAIL("AD_LOAD_FAIL"),

      AD_CLOSE("AD_CLOSE");

      private AdEventType(String type) {
         this.type = type;
      }

      private String type;

      public final String getType() {
         return type;
      }
   }
}
