package app.core;

public final class FullscreenImpressionListener implements CompleteListener {
    final int placementId;
    final String requestId;

    FullscreenImpressionListener(int placementId, String requestId) {
        this.placementId = placementId;
        this.requestId = requestId;
    }

    @Override // app.core.CompleteListener
    public void onComplete() {
        EventReporter.DefaultImpls.reportClick(AppHolder.services.getEventTracker(), placementId, requestId, null, 4, null);
    }
}
