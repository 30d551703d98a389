/*
 * Single dialog feature that names the Open Graph action-publish dialog action and reports
 * 20130618 as its minimum version.
 */
package app.core;

public enum OpenGraphActionFeature implements com.facebook.internal.DialogFeature {
   OG_ACTION_DIALOG(20130618);

   private int minVersion;

   private OpenGraphActionFeature(int minVersion) {
      this.minVersion = minVersion;
   }

   @Override
   public String getAction() {
      return "com.facebook.platform.action.request.OGACTIONPUBLISH_DIALOG";
   }

   @Override
   public int getMinVersion() {
      return this.minVersion;
   }
}
