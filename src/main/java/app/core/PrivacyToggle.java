package app.core;

/**
 * Syncs the consent state of the ad manager to the providers.
 */
public final class PrivacyToggle {

  public static final PrivacyToggle INSTANCE = new PrivacyToggle();

  /**
   * True if consent was last applied.
   */
  private static boolean applied;

  private PrivacyToggle() {
  }

  /**
   * Syncs the applied consent with the current consent.
   */
  public final void sync() {
    PageHost manager = AdSdk.INSTANCE.getAdManager();
    if (manager != null && manager.getCount() == 0 && applied) {
      applied = false;
      CmsAdContext.setConsent(false);
      AdStatsReporter.INSTANCE.putConsent(AdPlatform.cms, false);
    } else if (manager != null && manager.getCount() == 1 && !applied) {
      applied = true;
      CmsAdContext.setConsent(true);
      AdStatsReporter.INSTANCE.putConsent(AdPlatform.cms, true);
    }
  }

}
