/*
 * Wraps one native ad, kept as an AdTemplate when the constructor receives one, and renders it as
 * a card. It exposes the template's text, fetches its main and icon images through the shared
 * ImageManager, and fills an inflated layout. inflateView inflates or reuses a view and calls
 * populateView, which binds the view and then sets the title, icon, tag, description and CTA text.
 * Views and blur requests that arrive before a bitmap exists are queued, and setMainBitmap or
 * setIconBitmap flushes them. bindAdView records the hosting activity's hash in loadState, and
 * shouldProcess matches that hash against the resumed activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class NativeAdCard extends AdViewBase implements NativeAdContent {
    public static final NativeAdCard.Companion Companion;
    /**
     * Maximum number of CTA characters that populateView shows; set to 13 in the static block.
     */
    private static int maxCtaLength;
    private boolean fromCache;
    private AdViewBinder controller;
    private Bitmap mainBitmap;
    private Bitmap iconBitmap;
    /**
     * Hash code of the activity hosting the bound view, filled in by the attach listener from
     * trackAttachment. A value of 0 means no activity has been found yet. getAdType returns this
     * field.
     */
    private int loadState;
    private ImageView iconImageView;
    private ImageView mainImageView;
    /**
     * Blur requests waiting for a valid icon bitmap. setIconBitmap runs and then empties them, and
     * clear drops them.
     */
    private final ArrayList<BlurRequest> pendingIconCallbacks = new ArrayList<>();
    /**
     * Image views waiting for the main bitmap. loadImage adds each view at most once, and
     * setMainBitmap fills them in FIFO order.
     */
    private final ArrayList<ImageView> pendingMainViews = new ArrayList<>();
    /**
     * Image views waiting for the icon bitmap. setIconImageView adds them and setIconBitmap fills
     * them.
     */
    private final ArrayList<ImageView> pendingIconViews = new ArrayList<>();
    /**
     * Ad types from onItemsLoaded, passed to the binder unless WaterfallOverrides is paused.
     */
    private List<? extends ConfigType> adList = new ArrayList<>();
    /**
     * Stays null unless the constructor's AdBase is an AdTemplate. While it is null, every text
     * getter returns null and no binder is created.
     */
    private AdTemplate ad;

    /**
     * Returns the stored activity hash, not a type. The attach listener also uses it as its loop
     * condition.
     */
    @Override
    public int getAdType() {
        return this.loadState;
    }

    /**
     * Returns the template's getAdType2 value and uses it as the icon URL. Whether it is empty
     * also decides hasVideo, and whether loadImage shows or hides its view.
     */
    public String getIconUrl() {
        AdTemplate adTemplate = this.ad;
        if (adTemplate != null) {
            return adTemplate.getAdType2();
        }
        return null;
    }

    /**
     * Returns the template's body. loadImages and requestMainImage use it as the main image URL,
     * and getPlacementName uses it as part of the key.
     */
    @Override
    public String onDismiss() {
        AdTemplate adTemplate = this.ad;
        if (adTemplate != null) {
            return adTemplate.getBody();
        }
        return null;
    }

    /**
     * Returns the template's call-to-action. populateView trims it to maxCtaLength and shows it as
     * the CTA text.
     */
    @Override
    public String getBody() {
        AdTemplate adTemplate = this.ad;
        if (adTemplate != null) {
            return adTemplate.getCallToAction();
        }
        return null;
    }

    /**
     * Returns the template's title. populateView shows it as HTML in the title view, and
     * createEvent copies it into stat events.
     */
    @Override
    public String getCallToAction() {
        AdTemplate adTemplate = this.ad;
        if (adTemplate != null) {
            return adTemplate.getTitle();
        }
        return null;
    }

    /**
     * Returns the template's advertiser. It is shown as the description text and copied into stat
     * events.
     */
    @Override
    public String getHeadline() {
        AdTemplate adTemplate = this.ad;
        if (adTemplate != null) {
            return adTemplate.getAdvertiser();
        }
        return null;
    }

    /**
     * Builds a new binder on every call, so bindAdView and clear each work with a separate
     * instance. Returns null when no template is held.
     */
    private final AdViewBinder createController() {
        AdTemplate adTemplate = this.ad;
        return adTemplate != null ? new AdViewBinder(adTemplate) : null;
    }

    public final float getAspectRatio() {
        AdTemplate adTemplate = this.ad;
        // Falls back to 0.8333333 when no template is held.
        return adTemplate != null ? adTemplate.getImageRatio() : 0.8333333f;
    }

    @Override
    public String getPlacementName() {
        // Builds the key from the title (getCallToAction) and the main image URL (onDismiss). Both
        // are null when no template is held.
        return AdKeys.Companion.create(getCallToAction(), onDismiss());
    }

    public final ImageManager getImageManager() {
        return ImageManager.companion.getInstance();
    }

    public final List<ConfigType> getAdList() {
        // While WaterfallOverrides is paused, its types replace the list stored by onItemsLoaded.
        if (WaterfallOverrides.instance.isPaused()) {
            return WaterfallOverrides.instance.getTypes();
        }
        return (List<ConfigType>) this.adList;
    }

    /**
     * Prefetches the main image into slot Bn and the icon into slot Ic without passing a callback,
     * unlike requestMainImage and loadImage. Empty or null URLs are skipped.
     */
    public final void loadImages() {
        String url = onDismiss();
        if (!TextUtils.isEmpty(url)) {
            ImageManager instance = getImageManager();
            if (url == null) {
                Intrinsics.throwNpe();
            }
            instance.load(url, NativeAdImageSlot.Bn);
        }
        String url2 = getIconUrl();
        if (!TextUtils.isEmpty(url2)) {
            ImageManager instance2 = getImageManager();
            if (url2 == null) {
                Intrinsics.throwNpe();
            }
            instance2.load(url2, NativeAdImageSlot.Ic);
        }
    }

    private final boolean isBitmapValid(Bitmap bitmap) {
        // A recycled bitmap counts as invalid, so it is never assigned to a view.
        return (bitmap == null || bitmap.isRecycled()) ? false : true;
    }

    public final void setMainBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, StringDecoder.decode(""));
        // An invalid bitmap is ignored, except when it is the bitmap currently held: then the main
        // view is cleared so it stops drawing it. mainBitmap itself keeps the reference.
        if (!isBitmapValid(bitmap)) {
            if (Intrinsics.areEqual(this.mainBitmap, bitmap)) {
                ImageView imageView = this.mainImageView;
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                    return;
                }
                return;
            }
            return;
        }
        this.mainBitmap = bitmap;
        ImageView imageView2 = this.mainImageView;
        if (imageView2 != null) {
            imageView2.setImageBitmap(bitmap);
        }
        // Gives the bitmap to every view queued by loadImage, removing them front to back so the
        // queue ends up empty.
        while (this.pendingMainViews.size() > 0) {
            Object remove = this.pendingMainViews.remove(0);
            Intrinsics.checkNotNullExpressionValue(remove, StringDecoder.decode(""));
            ((ImageView) remove).setImageBitmap(this.mainBitmap);
        }
    }

    public final void setIconBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, StringDecoder.decode(""));
        // Same rule as setMainBitmap: an invalid bitmap only clears the icon view, and only when
        // it is the bitmap currently held.
        if (!isBitmapValid(bitmap)) {
            if (Intrinsics.areEqual(this.iconBitmap, bitmap)) {
                ImageView imageView = this.iconImageView;
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                    return;
                }
                return;
            }
            return;
        }
        this.iconBitmap = bitmap;
        ImageView imageView2 = this.iconImageView;
        if (imageView2 != null) {
            imageView2.setImageBitmap(this.iconBitmap);
        }
        while (this.pendingIconViews.size() > 0) {
            Object remove = this.pendingIconViews.remove(0);
            Intrinsics.checkNotNullExpressionValue(remove, StringDecoder.decode(""));
            ((ImageView) remove).setImageBitmap(this.iconBitmap);
        }
        // Each queued blur request starts on the new icon, and the queue is then emptied so no
        // request runs twice.
        if (!this.pendingIconCallbacks.isEmpty()) {
            Iterator<BlurRequest> it2 = this.pendingIconCallbacks.iterator();
            while (it2.hasNext()) {
                BlurRequest next = it2.next();
                Bitmap bitmap2 = this.iconBitmap;
                if (bitmap2 != null) {
                    next.startBlur(bitmap2);
                }
            }
            this.pendingIconCallbacks.clear();
        }
    }

    /**
     * Requests the main image URL (onDismiss) in slot Bn with this card as the callback.
     * setIconImageView and addIconCallback call this when the icon bitmap is missing.
     */
    private final void requestMainImage() {
        String url = onDismiss();
        if (!TextUtils.isEmpty(url)) {
            ImageManager instance = getImageManager();
            if (url == null) {
                Intrinsics.throwNpe();
            }
            instance.loadWithCallback(url, this, NativeAdImageSlot.Bn);
        }
    }

    @Override
    public boolean hasVideo() {
        // True whenever the icon URL is non-empty. populateView uses it to show or hide the ad tag
        // view.
        return !TextUtils.isEmpty(getIconUrl());
    }

    /**
     * Makes imageView the main image target. With no icon URL the view is hidden. With a valid
     * main bitmap the view is filled at once. Otherwise the view is queued once and the icon URL
     * is requested in slot Ic with this card as the callback, so a second call with the same view
     * sends no new request.
     */
    @Override
    public void loadImage(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, StringDecoder.decode(""));
        this.mainImageView = imageView;
        String iconUrl = getIconUrl();
        if (!TextUtils.isEmpty(iconUrl)) {
            if (isBitmapValid(this.mainBitmap)) {
                ImageView imageView2 = this.mainImageView;
                if (imageView2 != null) {
                    imageView2.setImageBitmap(this.mainBitmap);
                    return;
                }
                return;
            }
            if (!this.pendingMainViews.contains(imageView)) {
                this.pendingMainViews.add(imageView);
                ImageManager instance = getImageManager();
                if (iconUrl == null) {
                    Intrinsics.throwNpe();
                }
                instance.loadWithCallback(iconUrl, this, NativeAdImageSlot.Ic);
                return;
            }
            return;
        }
        ImageView imageView3 = this.mainImageView;
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE);
        }
    }

    /**
     * Makes imageView the icon target. If the icon bitmap is valid it is shown; otherwise the view
     * is queued once and requestMainImage is called. Repeated calls with the same view neither
     * queue nor request again.
     */
    public void setIconImageView(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, StringDecoder.decode(""));
        this.iconImageView = imageView;
        if (isBitmapValid(this.iconBitmap)) {
            imageView.setImageBitmap(this.iconBitmap);
        } else if (!this.pendingIconViews.contains(imageView)) {
            this.pendingIconViews.add(imageView);
            requestMainImage();
        }
    }

    /**
     * Wraps i and the listener in a BlurRequest. If the icon is valid it is blurred at once;
     * otherwise the request is queued for setIconBitmap and requestMainImage is called.
     */
    public final void addIconCallback(int i, AdEventListener adEventListener) {
        Intrinsics.checkNotNullParameter(adEventListener, StringDecoder.decode(""));
        BlurRequest blurRequest = new BlurRequest(i);
        blurRequest.setListener(adEventListener);
        Bitmap bitmap = this.iconBitmap;
        if (bitmap == null || !isBitmapValid(bitmap)) {
            this.pendingIconCallbacks.add(blurRequest);
            requestMainImage();
            return;
        }
        blurRequest.startBlur(bitmap);
    }

    /**
     * True when getHeight matches code4 from EventCodes. bindAdView then skips the binder but
     * still tracks attachment and starts observing.
     */
    private final boolean isNoneState() {
        return getHeight() == EventCodes.INSTANCE.getCode4();
    }

    /**
     * Runs in a fixed order: attach tracking is registered first, then the binder (if there is
     * one) binds the view with the current ad list, and observing starts last, even when no
     * template is held.
     */
    public void bindAdView(Context context, View view, NativeAdViews nativeAdViews) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        trackAttachment(view);
        if (!isNoneState()) {
            AdViewBinder createController = createController();
            if (createController != null) {
                createController.bindView(context, view, nativeAdViews, getAdList());
            }
        }
        startObserving();
    }

    /**
     * The superclass receives all four arguments unchanged. Only an AdTemplate is kept as the ad;
     * any other AdBase leaves ad null.
     */
    public NativeAdCard(Tagged tagged, AdBase adBase, long j, int i) {
        super(tagged, adBase, j, i);
        Intrinsics.checkNotNullParameter(tagged, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(adBase, StringDecoder.decode(""));
        if (adBase instanceof AdTemplate) {
            this.ad = (AdTemplate) adBase;
        }
    }

    /**
     * Fallback media holder: a center-cropped ImageView that becomes the card's icon target when
     * shown.
     */
    final class MediaPlaceholder implements AdViewHandle {
        private final ImageView imageView;
        private final NativeAdCard parent;

        @Override
        public boolean isVisible() {
            // Always reports visible.
            return true;
        }

        public MediaPlaceholder(Context context, NativeAdCard nativeAdCard) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(nativeAdCard, StringDecoder.decode(""));
            this.parent = nativeAdCard;
            ImageView imageView = new ImageView(context);
            this.imageView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public View getView() {
            return this.imageView;
        }

        @Override
        public void show() {
            // Registers the view through setIconImageView, which fills it now or once the icon
            // bitmap arrives.
            this.parent.setIconImageView(this.imageView);
        }

        /**
         * Releases nothing; after show, the card still references this view as its icon target
         * until clear.
         */
        @Override
        public void destroy() {
        }
    }

    // Once attached, walks up the view hierarchy to find the hosting activity and remembers its hash code.
    private final void trackAttachment(View view) {
        // Fires only for the first attach. The listener removes itself afterwards, so later
        // re-attaches of the same view do not recompute the hash.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
                // Resets the hash so the walk below starts from scratch.
                NativeAdCard.this.loadState = 0;
                View current = view;
                // Walks from the view up through its View parents until a non-zero hash is found
                // or a parent is not a View. For example, a view whose context is the application
                // context yields 0, so the walk moves on to its parent.
                while (NativeAdCard.this.getAdType() == 0) {
                    Context context = current.getContext();
                    if (context != null) {
                        int activityHash = getActivityHash(context);
                        if (activityHash != -1) {
                            NativeAdCard.this.loadState = activityHash;
                        }
                    }
                    ViewParent parent = current.getParent();
                    if (parent == null || !(current.getParent() instanceof View)) {
                        break;
                    }
                    current = (View) parent;
                }
                view.removeOnAttachStateChangeListener(this);
                // Logs state only when an activity was found and an observer exists.
                if (NativeAdCard.this.getAdType() != 0 && NativeAdCard.this.getObserver() != null) {
                    NativeAdCard.this.logState();
                }
            }

            // Unwraps only one ContextWrapper level, so an activity wrapped two levels deep yields
            // 0.
            private final int getActivityHash(Context context) {
                if (context instanceof Activity) {
                    return context.hashCode();
                }
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                return context instanceof Activity ? context.hashCode() : 0;
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
            }
        });
    }

    /**
     * When the activity state's level is non-zero, equals the stored hash, and an observer exists,
     * the observer's session is marked shown and saved. The method returns true only when a
     * resumed activity exists and its hash equals the stored hash; with no resumed activity it
     * returns false.
     */
    @Override
    protected boolean shouldProcess(ForegroundTracker.ActivityState activityState) {
        Intrinsics.checkNotNullParameter(activityState, StringDecoder.decode(""));
        StateObserver observer = getObserver();
        if (activityState.getLevel() != 0 && activityState.getLevel() == getAdType() && observer != null) {
            observer.getSession().setShown(true);
            EventBus.instanceHolder.getInstance().save(observer.getSession());
        }
        Activity resumed = activityState.getResumedActivity();
        return !(resumed == null || resumed.hashCode() != getAdType());
    }

    /**
     * The ad choice view, opt icon view and brand-logo view are checked in that order, and a
     * missing one throws IllegalStateException. Each view is shown and bound to the template only
     * when getHeight matches its own code (code1, code24, code5), and is hidden otherwise.
     */
    public View bindClickViews(View view, NativeAdViews nativeAdViews) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(nativeAdViews, StringDecoder.decode(""));
        View adChoiceView = nativeAdViews.getAdChoiceView(view);
        if (adChoiceView != null) {
            if (getHeight() == EventCodes.INSTANCE.getCode1()) {
                adChoiceView.setVisibility(View.VISIBLE);
                AdTemplate adTemplate = this.ad;
                if (adTemplate != null) {
                    adTemplate.bindView(adChoiceView);
                }
            } else {
                adChoiceView.setVisibility(View.GONE);
            }
            ImageView optIconView = nativeAdViews.getOptIconView(view);
            if (optIconView != null) {
                if (getHeight() == EventCodes.INSTANCE.getCode24()) {
                    optIconView.setVisibility(View.VISIBLE);
                    AdTemplate adTemplate2 = this.ad;
                    if (adTemplate2 != null) {
                        adTemplate2.bindView((View) optIconView);
                    }
                } else {
                    optIconView.setVisibility(View.GONE);
                }
                ImageView flurryBrandLogo = nativeAdViews.getFlurryBrandLogo(view);
                if (flurryBrandLogo != null) {
                    if (getHeight() == EventCodes.INSTANCE.getCode5()) {
                        flurryBrandLogo.setVisibility(View.VISIBLE);
                        AdTemplate adTemplate3 = this.ad;
                        if (adTemplate3 != null) {
                            adTemplate3.bindView((View) flurryBrandLogo);
                        }
                    } else {
                        flurryBrandLogo.setVisibility(View.GONE);
                    }
                    AdTemplate adTemplate4 = this.ad;
                    if (adTemplate4 != null) {
                        // Lets the template register the root view plus the title, icon, media,
                        // description and CTA views, and returns the template's result. Returns
                        // null when no template is held.
                        return adTemplate4.bindViews(view, nativeAdViews.getTitleView(view), nativeAdViews.getIconView(view), nativeAdViews.getMediaView(view), nativeAdViews.getDescriptionView(view), nativeAdViews.getCTAView(view));
                    }
                    return null;
                }
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        throw new IllegalStateException(StringDecoder.decode(""));
    }

    /**
     * Prefers the template's own ad view. Otherwise it falls back to a MediaLoadingContainer when
     * i equals the fit style code, and to a MediaPlaceholder for any other value.
     */
    public AdViewHandle createHolder(Context context, int i) {
        AdViewHandle holder;
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        AdTemplate adTemplate = this.ad;
        if (adTemplate != null) {
            holder = adTemplate.createAdView(context);
        } else {
            holder = null;
        }
        if (holder == null) {
            if (i == StatusCodes.INSTANCE.getFitStyle()) {
                holder = new MediaLoadingContainer(context, this);
            } else {
                holder = createMediaHolder(context);
            }
        }
        return holder;
    }

    protected final AdViewHandle createMediaHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        return new MediaPlaceholder(context, this);
    }

    public final float getMediaRatio(NativeAdLayout nativeAdLayout) {
        Intrinsics.checkNotNullParameter(nativeAdLayout, StringDecoder.decode(""));
        return nativeAdLayout.getMediaWidthHeightRatio();
    }

    public int getLayoutId(NativeAdLayout nativeAdLayout) {
        Intrinsics.checkNotNullParameter(nativeAdLayout, StringDecoder.decode(""));
        return nativeAdLayout.getLayoutId();
    }

    public final View inflateView(Context context, NativeAdLayout nativeAdLayout, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(nativeAdLayout, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(viewGroup, StringDecoder.decode(""));
        // Reuses view when one is given. Otherwise the layout is inflated without attaching it,
        // leaving the caller to add it to viewGroup.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(getLayoutId(nativeAdLayout), viewGroup, false);
        }
        if (view == null) {
            Intrinsics.throwNpe();
        }
        // Runs on reused views as well, overwriting their previous content.
        populateView(context, nativeAdLayout, view);
        return view;
    }

    protected void populateView(Context context, NativeAdLayout nativeAdLayout, View view) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(nativeAdLayout, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        bindAdView(context, view, nativeAdLayout);
        TextView titleView = nativeAdLayout.getTitleView(view);
        if (titleView != null) {
            // The title is parsed as HTML; if parsing throws, the raw string is shown instead. An
            // empty title clears the text.
            if (!TextUtils.isEmpty(getCallToAction())) {
                try {
                    titleView.setText(Html.fromHtml(getCallToAction()));
                } catch (Exception unused) {
                    titleView.setText(getCallToAction());
                }
            } else {
                titleView.setText(null);
            }
        }
        ImageView iconView = nativeAdLayout.getIconView(view);
        if (iconView != null) {
            // The icon view becomes the main image target through loadImage, so it is hidden when
            // there is no icon URL.
            loadImage(iconView);
        }
        View findViewById = view.findViewById(R.id.keyboard_banner_ad_tag);
        if (findViewById != null) {
            // The tag view is shown only when an icon URL exists.
            if (hasVideo()) {
                findViewById.setVisibility(View.VISIBLE);
            } else {
                findViewById.setVisibility(View.GONE);
            }
        }
        TextView descriptionView = nativeAdLayout.getDescriptionView(view);
        String headline = getHeadline();
        if (descriptionView != null) {
            // An empty headline hides the description view. A non-empty headline is set as HTML
            // without changing the view's visibility.
            if (TextUtils.isEmpty(headline)) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setText(Html.fromHtml(headline));
            }
        }
        TextView cTAView = nativeAdLayout.getCTAView(view);
        TextView cTATextView = nativeAdLayout.getCTATextView(view);
        String body = getBody();
        if (!TextUtils.isEmpty(body)) {
            if (body == null) {
                Intrinsics.throwNpe();
            }
            // Cuts the CTA text to maxCtaLength characters, e.g. "Download now for free" (21
            // characters) becomes "Download now " (13 characters).
            if (body.length() > maxCtaLength) {
                body = body.substring(0, maxCtaLength);
                Intrinsics.checkNotNullExpressionValue(body, StringDecoder.decode(""));
            }
            // The CTA text view takes precedence, and the CTA view gets the text only when the
            // layout has no text view. With an empty body, neither view is touched.
            if (cTATextView == null) {
                if (cTAView != null) {
                    cTAView.setText(body);
                }
            } else {
                cTATextView.setText(body);
            }
        }
    }

    /**
     * Adds the title and the advertiser text to the superclass's stat event.
     */
    @Override
    protected SspStatEvent createEvent(int i) {
        SspStatEvent createEvent = super.createEvent(i);
        createEvent.setTitle(getCallToAction());
        createEvent.setDescription(getHeadline());
        return createEvent;
    }

    /**
     * Clears both views' bitmaps before dropping the view references. It then forgets the bitmaps,
     * the binder and any queued blur requests, and asks ImageManager for a placeholder load when
     * either URL is set.
     */
    @Override
    public void clear() {
        ImageView imageView = this.mainImageView;
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }
        this.mainImageView = null;
        ImageView imageView2 = this.iconImageView;
        if (imageView2 != null) {
            imageView2.setImageBitmap(null);
        }
        this.iconImageView = null;
        this.iconBitmap = null;
        this.mainBitmap = null;
        this.controller = null;
        this.pendingIconCallbacks.clear();
        String iconUrl = getIconUrl();
        String onDismiss = onDismiss();
        if (!TextUtils.isEmpty(iconUrl) || !TextUtils.isEmpty(onDismiss)) {
            getImageManager().loadPlaceholder(this);
        }
        // A failure while resetting the newly built binder is printed and swallowed, so
        // super.clear always runs.
        try {
            AdViewBinder createController = createController();
            if (createController != null) {
                createController.resetState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.clear();
    }

    /**
     * Replaces the list that getAdList returns and records whether it came from cache.
     */
    @Override
    public void onItemsLoaded(List<? extends ConfigType> list, boolean z) {
        Intrinsics.checkNotNullParameter(list, StringDecoder.decode(""));
        this.adList = list;
        this.fromCache = z;
    }

    static {
        Companion companion = new Companion(null);
        Companion = companion;
        maxCtaLength = 13;
    }

    /**
     * Has no members besides its constructors; the marker constructor only calls the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
