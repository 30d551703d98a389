/*
 * Shows a completion screen. It records an exposure, loads a banner ad into the ad container, and
 * fetches today's stats off the main thread to write the selected count into the title text. It
 * also wires back and confirm buttons that log an event and close the page. Once setup is reported
 * done, spring animations scale the check image and the title from zero up to full size. Closing
 * the page shows a second ad slot, and destroying it unloads both slots.
 */
package app.components;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import app.core.AdGate;
import app.core.AdManager;
import android.support.animation.DynamicAnimation;
import app.core.TrackedPageActivity;
import app.core.ColorPicker;
import app.core.HealthRepository;
import app.core.NamedCounter;
import app.core.NativeAdViewHolder;
import android.support.animation.SpringAnimation;
import app.core.StepNotifier;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CompleteActivity extends TrackedPageActivity {

    protected static final String EMPTY = "";
    @BindView(R.id.fu)
    View mIvBack;
    @BindView(R.id.g2)
    ImageView mIvDone;
    @BindView(R.id.na)
    TextView mTvDone;
    @BindView(R.id.e7)
    ViewGroup mFlAdView;
    @BindView(R.id.ag)
    WKBaseMaterialViewCompat mAdView;
    @BindView(R.id.nl)
    TextView mTvGreat;

    /**
     * Guards onSetupDone so the animations start at most once, even if setup is reported more than
     * once.
     */
    private boolean animationStarted = false;
    private boolean animationEnded = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.ah);
    }

    @Override
    public void isActivityRegistered() {
        reportExposure();
        loadAd();
        // The stats query runs on the io scheduler and delivers on the main thread, because
        // showCounter writes to a TextView.
        HealthRepository.getInstance().getTodayStats().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object todayStepTab) throws Exception {
                        showCounter((NamedCounter) todayStepTab);
                    }

                    public void showCounter(NamedCounter todayStepTab) throws Exception {
                        // The result can arrive after the user has left. Skipping it avoids
                        // touching the views of a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        int totalStepToDay = todayStepTab.selectedCount;
                        // The count is formatted into its own span at 24 with the dip flag set, so
                        // the size is device-independent. It is then appended after the plain
                        // prefix string, so only the number part is enlarged.
                        SpannableString stepSS = new SpannableString(String.format(getString(R.string.ex), totalStepToDay));
                        stepSS.setSpan(new AbsoluteSizeSpan(24, true), 0, stepSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(getString(R.string.ey)).append(stepSS);
                        mTvDone.setText(ssb);
                    }
                });
        // Both buttons log an event and then close the page through finish.
        mIvBack.setOnClickListener(view -> onBackClick(view));
        mTvGreat.setOnClickListener(view -> onGreatClick(view));
        StepNotifier.getInstance().updateWidget(getApplicationContext());
    }

    private void onBackClick(View view) {
        trackEvent(StringDecoder.decode(""));
        finish();
    }

    private void onGreatClick(View view) {
        trackEvent(StringDecoder.decode(""));
        finish();
    }

    @Override
    public void onSetupDone() {
        if (animationStarted) {
            return;
        }
        animationStarted = true;
        playAnimations();
    }

    @Override
    public String initPushToken() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPageName() {
        return StringDecoder.decode("");
    }

    /**
     * Each spring animates from scale 0 to a final position of 1, with stiffness 400 and damping
     * ratio 0.5. A ratio below 1 is underdamped, so the views overshoot past full size and bounce
     * back before settling.
     */
    private void playAnimations() {
        SpringAnimation imgXAnim = new SpringAnimation(mIvDone, DynamicAnimation.SCALE_X, 1f);
        SpringAnimation imgYAnim = new SpringAnimation(mIvDone, DynamicAnimation.SCALE_Y, 1f);
        imgXAnim.getSpring().setStiffness(400f);
        imgXAnim.getSpring().setDampingRatio(0.5f);
        imgXAnim.setStartValue(0f);
        imgYAnim.getSpring().setStiffness(400f);
        imgYAnim.getSpring().setDampingRatio(0.5f);
        imgYAnim.setStartValue(0f);

        SpringAnimation titleXAnim = new SpringAnimation(mTvDone, DynamicAnimation.SCALE_X, 1f);
        SpringAnimation titleYAnim = new SpringAnimation(mTvDone, DynamicAnimation.SCALE_Y, 1f);
        titleXAnim.getSpring().setStiffness(400f);
        titleXAnim.getSpring().setDampingRatio(0.5f);
        titleXAnim.setStartValue(0f);
        titleYAnim.getSpring().setStiffness(400f);
        titleYAnim.getSpring().setDampingRatio(0.5f);
        titleYAnim.setStartValue(0f);

        // The listener is attached only to the title's vertical spring, so the flag is set when
        // that one animation settles.
        titleYAnim.addEndListener((animation, canceled, value, velocity) -> {
            onAnimationEnd(animation, canceled, value, velocity);
        });

        // All four springs start together, so the image and title grow in step. The X and Y
        // springs share settings, so both axes stay equal and the views keep their shape.
        imgXAnim.start();
        imgYAnim.start();
        titleXAnim.start();
        titleYAnim.start();
    }

    private void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        animationEnded = true;
    }

    @Override
    public void finish() {
        // super.finish runs first, then the slot for index 2 is shown. Both button clicks reach
        // this path, since they call finish.
        super.finish();
        AdManager.INSTANCE.showBannerAdSimple(ColorPicker.INSTANCE.getItemId(2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both slots used by this page are released here: the one shown on finish and the banner
        // loaded in loadAd.
        AdGate.INSTANCE.unloadAd(ColorPicker.INSTANCE.getItemId(2));
        AdGate.INSTANCE.unloadAd(ColorPicker.INSTANCE.getItemId(3));
    }

    private void loadAd() {
        // The container is made visible only on a successful result. A failed load leaves it as
        // the layout set it, and onShown does nothing.
        AdManager.INSTANCE.showBannerAd(ColorPicker.INSTANCE.getItemId(3), mAdView, new NativeAdViewHolder(R.layout.dd, 1.9f), new AdManager.BannerListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onResult(boolean success) {
                if (success) {
                    mFlAdView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
