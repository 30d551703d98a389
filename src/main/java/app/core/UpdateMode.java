/*
 * Update modes with a lowercase description and a distinct flag; TIMELY is the only one with
 * distinct true.
 */
package app.core;

/**
 * update mode
 */
public enum UpdateMode {
   CREATE("create",false),
   UPDATE("update", false),
   TIMELY("timely", true);

   private String desc;

   private boolean distinct;

   private UpdateMode(String desc, boolean distinct) {
      this.desc = desc;
      this.distinct = distinct;
   }

   public String getDesc() {
      return this.desc;
   }

   public boolean isDistinct() {
      return distinct;
   }
}
