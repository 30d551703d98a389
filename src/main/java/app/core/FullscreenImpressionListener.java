/*
 * Default dismiss action for fullscreen requests: onComplete passes the stored placement and
 * request ids to the event tracker's reportClick, leaving the third argument at its default.
 */
package app.core;

public final class FullscreenImpressionListener implements OnDismissAction {
    final int placementId;
    final String requestId;

    FullscreenImpressionListener(int placementId, String requestId) {
        this.placementId = placementId;
        this.requestId = requestId;
    }

    @Override // app.core.OnDismissAction
    public void onComplete() {
        EventTrackerApi.DefaultImpls.reportClick(AppHolder.services.getEventTracker(), placementId, requestId, null, 4, null);
    }
}
