/*
 * Pairs click outcomes and their finer detail types with string codes from getContent, e.g. CLICK
 * gives "ACT_CLICK" and CLICK_DOWNLOAD gives "ACT_CLICK_DOWNLOAD".
 */
package app.core;

public enum ClickAction {
   CLICK("ACT_CLICK"),

   CLEAN("ACT_CLEAN"),

   CLOSE("ACT_CLOSE");

   private String content;

   ClickAction(String content) {
      this.content = content;
   }

   public String getContent() {
      return content;
   }

   public enum ActionDetailType {
      /**
       * The only detail value whose code has no "ACT_" prefix.
       */
      PLACEHOLDER("PLACEHOLDER"),

      CLICK_OPEN_URL("ACT_CLICK_OPEN_URL"),

      CLICK_DOWNLOAD("ACT_CLICK_DOWNLOAD"),

      CLICK_OPEN_APP("ACT_CLICK_OPEN_APP");

      private String content;

      ActionDetailType(String content) {
         this.content = content;
      }

      public String getContent() {
         return content;
      }
   }
}
