/*
 * Gives report outcomes their string codes: SUCCESS is "ED_SUCCESS" and BLOCK is "ED_BLOCK". The
 * nested ResultDetailType holds one success reason and five block reasons, each code equal to its
 * constant name.
 */
package app.core;

public enum ReportStatus {
   SUCCESS("ED_SUCCESS"), BLOCK("ED_BLOCK");

   private String content;

   ReportStatus(String content) {
      this.content = content;
   }

   public String getContent() {
      return content;
   }

   public enum ResultDetailType {
      ED_SUCCESS_GUIDEPOINT("ED_SUCCESS_GUIDEPOINT"), ED_BLOCK_DISMISS(
              "ED_BLOCK_DISMISS"), ED_BLOCK_RESOURCE(
              "ED_BLOCK_RESOURCE"), ED_BLOCK_EXPIRE(
              "ED_BLOCK_EXPIRE"), ED_BLOCK_TARGET(
              "ED_BLOCK_TARGET"), ED_BLOCK_CONTENT("ED_BLOCK_CONTENT");

      private String content;

      ResultDetailType(String content) {
         this.content = content;
      }

      public String getContent() {
         return content;
      }
   }
}
