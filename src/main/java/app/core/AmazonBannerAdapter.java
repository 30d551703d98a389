/*
 * Loads Amazon banner ads for the holder framework. loadAd builds an AdLayout sized from the
 * configured BannerSize and swaps one of its private fields for a plain View through reflection.
 * It then attaches a listener that wraps a loaded layout in an AmazonBannerView and passes it on
 * through dispatchItem, or reports a failure through dispatchMessage. A weak reference to the last
 * delivered view lets openIntent tell it that it was dismissed, without keeping it alive.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdSize;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import kotlin.jvm.internal.Intrinsics;

public final class AmazonBannerAdapter extends AbstractAdHolder {
    /**
     * Set only on a successful load, so until then it is null and openIntent skips the dismissal
     * notice.
     */
    private WeakReference<AmazonBannerView> adRef;

    public AmazonBannerAdapter(int i, String str, BannerSize bannerSize) {
        super(i, str, bannerSize);
        Intrinsics.checkNotNullParameter(str, StringDecoder.decode(""));
    }

    @Override
    public int getCacheSize() {
        return 23;
    }

    @Override
    public LoadSourceProvider getFormat() {
        return AdNetworkIds.amz_bn;
    }

    @Override
    public long getTimeout() {
        return 0L;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void reset() {
    }

    @Override
    public void loadAd(Context context, int i) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        // Only BannerSize.Rectangle gets 300x250; every other config, including null, falls back
        // to 320x50.
        AdLayout adLayout = getAdConfig() == BannerSize.Rectangle ? new AdLayout(context, AdSize.SIZE_300x250) : new AdLayout(context, AdSize.SIZE_320x50);
        adLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Replaces an internal view of the SDK's layout through reflection.
        try {
            Field declaredField = AdLayout.class.getDeclaredField(StringDecoder.decode(""));
            Intrinsics.checkNotNullExpressionValue(declaredField, StringDecoder.decode(""));
            declaredField.setAccessible(true);
            declaredField.set(adLayout, new View(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        adLayout.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                AmazonBannerView bannerView = new AmazonBannerView(adLayout);
                AmazonBannerAdapter.this.adRef = new WeakReference<>(bannerView);
                AmazonBannerAdapter.this.dispatchItem(bannerView);
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                // The failure message joins the error code's name and the SDK message with a
                // separator; a null error is reported as an empty message.
                if (adError != null) {
                    AmazonBannerAdapter.this.dispatchMessage(adError.getCode().name() + StringDecoder.decode("") + adError.getMessage());
                } else {
                    AmazonBannerAdapter.this.dispatchMessage("");
                }
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }

            @Override
            public void onAdDismissed(Ad ad) {
            }

            @Override
            public void onAdExpanded(Ad ad) {
            }
        });
        adLayout.loadAd();
    }

    @Override
    public void openIntent(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        // The base handling runs first; then the last loaded banner, if it is still reachable, is
        // told it was dismissed.
        super.openIntent(context, intent);
        WeakReference<AmazonBannerView> weakReference = this.adRef;
        if (weakReference != null) {
            AmazonBannerView bannerView = weakReference.get();
            if (bannerView != null) {
                bannerView.notifyDismissed();
            }
        }
    }
}
