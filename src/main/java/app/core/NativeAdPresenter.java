/*
 * Presents a ContainerAd through the ShowableAd interface. At construction it copies the
 * container's unit, request, priority, slot and display metadata; afterwards it forwards token,
 * attach, detach, progress-listener and release calls to the container. Each show variant leads to
 * showWithTimeouts, which passes this presenter to the onLoaded of AppState.deviceInfo and then
 * releases the container.
 */
package app.core;

import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdPresenter extends ShowableAd implements ContainerTarget {
    private final ContainerAd container;

    public NativeAdPresenter(ContainerAd container2) {
        // The superclass arguments are read from container2 before the null check runs, so a null
        // container fails here with NullPointerException rather than with the intrinsic's message.
        super(container2.getAdUnit(), container2.getAdRequest(), container2.getPriority(), container2.getAdSlot());
        Intrinsics.checkParameterIsNotNull(container2, StringDecoder.decode(""));
        this.container = container2;
        setDisplayTime(this.container.getDisplayTime());
        setAdFormat(this.container.getAdFormat());
        setPlacement(this.container.getPlacement());
        setCustomData(this.container.getCustomData());
        setCreativeId(this.container.getSource());
        // The request's listener is the container, so request callbacks go to the container and
        // not to this presenter.
        getAdRequest().setListener(this.container);
    }

    @Override
    public String getToken() {
        return this.container.getToken();
    }

    @Override
    public void setToken(String str) {
        this.container.setToken(str);
    }

    @Override
    public void reset() {
        // reset is the same as show(0), which reaches showWithTimeouts(0, 0, 0).
        show(0);
    }

    @Override
    public void show(int i) {
        showWithDelay(i, 0);
    }

    @Override
    public void showWithDelay(int i, long j) {
        showWithTimeouts(i, j, 0);
    }

    @Override
    public void showWithTimeouts(int i, long j, long j2) {
        AdCallbackHandler loadListener = AppState.deviceInfo;
        if (loadListener != null) {
            loadListener.onLoaded(this, null);
            this.container.release();
        }
    }

    @Override
    public void release() {
        this.container.release();
    }

    @Override
    public void attachTo(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, StringDecoder.decode(""));
        this.container.attachTo(viewGroup);
    }

    @Override
    public void onAttached() {
        this.container.onAttached();
    }

    @Override
    public void onDetached() {
        this.container.onDetached();
    }

    @Override
    public void setProgressListener(OnDismissAction completeListener) {
        Intrinsics.checkParameterIsNotNull(completeListener, StringDecoder.decode(""));
        this.container.setProgressListener(completeListener);
    }
}
