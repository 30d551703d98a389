/*
 * Default dismiss action for banner requests: onComplete passes the stored placement and request
 * ids to the event tracker's reportClick, leaving the third argument at its default.
 */
package app.core;

public final class BannerImpressionListener implements OnDismissAction {
    final int placementId;
    final String requestId;

    BannerImpressionListener(int placementId, String requestId) {
        this.placementId = placementId;
        this.requestId = requestId;
    }

    @Override // app.core.OnDismissAction
    public void onComplete() {
        EventTrackerApi.DefaultImpls.reportClick(AppHolder.services.getEventTracker(), placementId, requestId, null, 4, null);
    }
}
