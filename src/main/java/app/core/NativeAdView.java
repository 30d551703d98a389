/*
 * Adapts a ContainerAd into a NativeAdCard that shows the ad's own view inside a layout slot,
 * instead of filling in text fields. The constructor copies the source's unit, request, priority,
 * slot, listeners, placement, size mode and source into the card. Token, request type, height,
 * attach, release and listener calls forward straight to the source. populateView and attachTo
 * hand the source a container, the text and icon getters return null, and the binding hooks only
 * check their arguments for null.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdView extends NativeAdCard
        implements ContainerTarget, LinkListener {

    private final ContainerAd source;

    public NativeAdView(final ContainerAd source) {
        // The super call reads from source before the null check below, so a null source fails
        // here with a NullPointerException.
        super(source.getAdUnit(), source.getAdRequest(), source.getPriority(), source.getAdSlot());
        Intrinsics.checkNotNull(source, StringDecoder.decode(""));
        this.source = source;
        // Each listener is copied only when the source has one. The setProgressListener call goes
        // to this class's override, which hands the listener back to the source.
        if (source.getLoadListener() != null) setLoadListener(source.getLoadListener());
        if (source.getProgressListener() != null) setProgressListener(source.getProgressListener());
        setPlacement(source.getPlacement());
        setSizeMode(source.getSizeMode());
        setSource(source.getSource());
        // Routes the ad request's events to the source itself rather than to this card.
        getAdRequest().setListener(source);
    }

    @Override
    public String getToken() {
        return source.getToken();
    }

    @Override
    public void setToken(final String token) {
        source.setToken(token);
    }

    @Override
    public int getRequestType() {
        return source.getRequestType();
    }

    @Override
    public int getHeight() {
        return source.getHeight();
    }

    @Override
    public void release() {
        source.release();
    }

    /**
     * Returns a new EmptyAdHolder for any context and view type; the visible content comes from
     * populateView.
     */
    @Override
    public AdViewHandle createHolder(final Context context, final int viewType) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        return new EmptyAdHolder();
    }

    @Override
    public void attachTo(final ViewGroup container) {
        Intrinsics.checkNotNull(container, StringDecoder.decode(""));
        source.attachTo(container);
    }

    @Override
    public void onAttached() {
        source.onAttached();
    }

    @Override
    public void onDetached() {
        source.onDetached();
    }

    @Override
    public void setProgressListener(final OnDismissAction listener) {
        Intrinsics.checkNotNull(listener, StringDecoder.decode(""));
        source.setProgressListener(listener);
    }

    /**
     * Forwarded only while childListener is non-null; clear resets it to null.
     */
    @Override
    public void onDismiss2() {
        if (childListener != null) childListener.onDismiss2();
    }

    @Override
    public void onUrl(String url) {
        Intrinsics.checkNotNull(url, StringDecoder.decode(""));
        if (childListener != null) childListener.onUrl(url);
    }

    private LinkListener childListener;

    @Override
    public int getLayoutId(final NativeAdLayout layout) {
        Intrinsics.checkNotNull(layout, StringDecoder.decode(""));
        return R.layout.custom_strip_embedded_material_layout;
    }

    @Override
    protected void populateView(final Context context, final NativeAdLayout layout,
                                final View view) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkNotNull(layout, StringDecoder.decode(""));
        Intrinsics.checkNotNull(view, StringDecoder.decode(""));
        // The layout from getLayoutId must contain inner_active_banner, or a TypeCastException is
        // thrown before the cast. Old children are removed so that rebinding the same view holds
        // only the current ad.
        final View innerSlot = view.findViewById(R.id.inner_active_banner);
        if (innerSlot == null) throw new TypeCastException(StringDecoder.decode(""));
        final FrameLayout container = (FrameLayout) innerSlot;
        container.removeAllViews();
        source.attachTo(container);
    }

    @Override
    public void clear() {
        // Clears the card's own state first, then the source's, then the link listener.
        super.clear();
        source.clear();
        this.childListener = null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getPlacementName() {
        return null;
    }

    @Override
    public String getHeadline() {
        return null;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public String getCallToAction() {
        return null;
    }

    @Override
    public View bindClickViews(final View root, final NativeAdViews views) {
        Intrinsics.checkNotNull(root, StringDecoder.decode(""));
        Intrinsics.checkNotNull(views, StringDecoder.decode(""));
        return root;
    }

    @Override
    public String onDismiss() {
        return null;
    }

    @Override
    public void bindAdView(final Context context, final View view, final NativeAdViews views) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkNotNull(view, StringDecoder.decode(""));
    }
}
