/*
 * Shows a result screen with a count from HealthRepository, a spring pop-in animation, a native ad
 * and two buttons that log an event and close. Setup is split across TrackedPageActivity hooks.
 * initData sets the layout. isActivityRegistered reports exposure, loads the ad, fetches the count
 * on an I/O thread and wires the clicks. onSetupDone starts the animation once. Finishing shows
 * one ad slot, and onDestroy unloads both slots.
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
import app.core.ColorPicker;
import app.core.TrackedPageActivity;
import android.support.animation.DynamicAnimation;
import app.core.HealthRepository;
import app.core.NativeAdViewHolder;
import android.support.animation.SpringAnimation;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResultActivity extends TrackedPageActivity {

    protected static final String EMPTY = "";
    /**
     * These fields are filled by ResultActivity_ViewBinding, which looks up each id and checks it
     * against the field's type.
     */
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
     * animating guards onSetupDone so the animation starts once; animationDone is set when the
     * text's Y spring ends.
     */
    private boolean animating = false;
    private boolean animationDone = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        setContentView(R.layout.ao);
    }

    @Override
    public void isActivityRegistered() {
        reportExposure();
        loadAd();
        // The count is read on Schedulers.io() and delivered on the main thread, where
        // updateDoneText can touch views.
        HealthRepository.getInstance().getStatsCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateDoneText);
        mIvBack.setOnClickListener(this::onBackClicked);
        mTvGreat.setOnClickListener(this::onGreatClicked);
    }

    private void updateDoneText(Integer integer) throws Exception {
        // Skips the update if the count arrives after the activity has begun finishing.
        if (!isFinishing()) {
            // A count of 1 picks R.string.f7 and any other count picks f5; the chosen format takes
            // the count as its argument, so 3 fills in 3.
            int resId = integer == 1 ? R.string.f7 : R.string.f5;
            SpannableString one = new SpannableString(String.format(getString(resId), integer));
            // 24 with dip=true sizes the whole count phrase at 24dp, while the f6 prefix keeps the
            // TextView's own size.
            one.setSpan(new AbsoluteSizeSpan(24, true), 0, one.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder result = new SpannableStringBuilder();
            result.append(getString(R.string.f6)).append(one);
            mTvDone.setText(result);
        }
    }

    private void onBackClicked(View view) {
        trackEvent(StringDecoder.decode(""));
        finish();
    }

    private void onGreatClicked(View view) {
        trackEvent(StringDecoder.decode(""));
        finish();
    }

    @Override
    public void onSetupDone() {
        // onSetupDone may be called more than once, and only the first call animates.
        if (animating) {
            return;
        }
        animating = true;
        playDoneAnimation();
    }

    @Override
    public String initPushToken() {
        return StringDecoder.decode("");
    }

    @Override
    public String getPageName() {
        return StringDecoder.decode("");
    }

    private void playDoneAnimation() {
        // Icon and text both scale from 0 to 1 on X and Y with the same spring (stiffness 400,
        // damping ratio 0.5), so they pop in together; a ratio below 1 overshoots before settling.
        SpringAnimation iconAnimX = new SpringAnimation(mIvDone, DynamicAnimation.SCALE_X, 1.0f);
        SpringAnimation iconAnimY = new SpringAnimation(mIvDone, DynamicAnimation.SCALE_Y, 1.0f);
        iconAnimX.getSpring().setStiffness(400f);
        iconAnimX.getSpring().setDampingRatio(0.5f);
        iconAnimX.setStartValue(0f);
        iconAnimY.getSpring().setStiffness(400f);
        iconAnimY.getSpring().setDampingRatio(0.5f);
        iconAnimY.setStartValue(0f);
        SpringAnimation textAnimX = new SpringAnimation(mTvDone, DynamicAnimation.SCALE_X, 1.0f);
        SpringAnimation textAnimY = new SpringAnimation(mTvDone, DynamicAnimation.SCALE_Y, 1.0f);
        textAnimX.getSpring().setStiffness(400f);
        textAnimX.getSpring().setDampingRatio(0.5f);
        textAnimX.setStartValue(0f);
        textAnimY.getSpring().setStiffness(400f);
        textAnimY.getSpring().setDampingRatio(0.5f);
        textAnimY.setStartValue(0f);
        // Only the text's Y spring has an end listener, and it sets animationDone whether or not
        // the spring was canceled.
        textAnimY.addEndListener(this::onDoneAnimationUpdate);
        iconAnimX.start();
        iconAnimY.start();
        textAnimX.start();
        textAnimY.start();
    }

    private void onDoneAnimationUpdate(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        animationDone = true;
    }

    @Override
    public void finish() {
        // Both buttons close through here, so each exit shows the banner slot for index 4 after
        // super.finish().
        super.finish();
        AdManager.INSTANCE.showBannerAdSimple(ColorPicker.INSTANCE.getItemId(4));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unloads the slot shown on finish (4) and the one loaded into mAdView (5).
        AdGate.INSTANCE.unloadAd(ColorPicker.INSTANCE.getItemId(4));
        AdGate.INSTANCE.unloadAd(ColorPicker.INSTANCE.getItemId(5));
    }

    private void loadAd() {
        AdManager.INSTANCE.showBannerAd(ColorPicker.INSTANCE.getItemId(5), mAdView,
                new NativeAdViewHolder(R.layout.dd, 1.9f),
                new AdManager.BannerListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onResult(boolean success) {
                        // mFlAdView becomes visible only after a successful load; on failure it
                        // keeps its layout visibility.
                        if (success) {
                            mFlAdView.setVisibility(View.VISIBLE);
                        }

                    }
                });

    }
}
