/*
 * Wraps a preloaded IncentivizedAd as a rewarded ad item and shows it as soon as its availability
 * is checked. isAvailable shows the loader when it is ready and maps the reward, display and click
 * callbacks onto the base class notifications. A verified reward parses an amount and a currency
 * from the options map before it notifies progress. A rejected reward or a declined video reports
 * completion instead.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class AdMobLoadTask extends ListenerAd {
    private final IncentivizedAd loader;

    public AdMobLoadTask(IncentivizedAd loader) {
        Intrinsics.checkNotNullParameter(loader, StringDecoder.decode(""));
        this.loader = loader;
    }

    @Override
    public int getAdType() {
        return EventCodes.INSTANCE.getCode29();
    }

    @Override
    public boolean isAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        boolean available;
        // Checking availability has a side effect. A ready loader is shown at once with the
        // application context, and true means it was shown. A loader that is not ready returns
        // false and nothing is shown.
        if (loader.isReady()) {
            loader.show(context.getApplicationContext(), (NetworkRewardListener) (new NetworkRewardListener() {
                @Override
                public void onRewardVerified(NetworkAd ad, Map<String, String> options) {
                    String amountText = null;
                    String currency = null;
                    float amount = 0.0F;
                    // With a null options map, amount stays 0 and currency ends up empty, and the
                    // reward is still reported.
                    if (options != null) {
                        amountText = (String) options.get(StringDecoder.decode(""));
                        currency = (String) options.get(StringDecoder.decode(""));
                    }
                    if (!TextUtils.isEmpty(amountText)) {
                        // An amount such as "2.5" gives 2.5. An unparsable text such as "abc" is
                        // logged and leaves amount at 0.0.
                        try {
                            amount = Float.parseFloat(amountText);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    }

                    currency = (currency != null) ? currency : "";

                    onRewardEarned(AdMobLoadTask.this, amount, currency);
                }

                @Override
                public void onRewardRejected(NetworkAd ad, Map<String, String> options) {
                    onAdReady(AdMobLoadTask.this);
                }

                @Override
                public void onVideoDeclined(NetworkAd ad) {
                    onAdReady(AdMobLoadTask.this);
                }

                // Over-quota and validation-failure results send no notification at all.
                @Override
                public void onRewardOverQuota(NetworkAd ad, Map<String, String> options) {
                }

                @Override
                public void onValidationFailed(NetworkAd ad, int reason) {
                }
            }), null, (NetworkAdDisplayListener) (new NetworkAdDisplayListener() {
                @Override
                public void onAdDisplayed(NetworkAd ad) {
                    notifyOpened();
                }

                @Override
                public void onAdHidden(NetworkAd ad) {
                    notifyCompleted();
                }
            }), (NetworkAdClickListener) (new NetworkAdClickListener() {
                @Override
                public final void onAdClicked(NetworkAd ad) {
                    // A click is reported through notifyDismissed, which is the same mapping the
                    // other ad holders use for clicks.
                    notifyDismissed();
                }
            }));
            available = true;
        } else {
            available = false;
        }
        return available;
    }
    @Override
    public void destroy2() {

    }

    public static final void onRewardEarned(AdMobLoadTask task, float amount, String currency) {
        task.notifyProgress(amount, currency);
    }

    public static final void onAdReady(AdMobLoadTask task) {
        task.notifyComplete();
    }

}
