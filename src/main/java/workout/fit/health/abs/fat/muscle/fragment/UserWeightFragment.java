/*
 * Collects a current and a target weight from two FPWeightView widgets and reports both, with the
 * unit, to the host activity. onViewCreated takes gender, weights, unit and an agreement flag from
 * the arguments and fills gender-based defaults when no current weight was given. When the flag is
 * set, it also shows a terms line with two tappable links. A unit change on either weight view is
 * forwarded to the other. Tapping next reads both views and calls the listener if one is attached.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.BmiUtils;
import app.core.Navigator;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;
import workout.fit.health.abs.fat.muscle.view.FPWeightView;

public class UserWeightFragment extends WBaseFragment {
    private static final String ARG_GENDER = StringDecoder.decode("");
    private static final String ARG_CURRENT_WEIGHT = StringDecoder.decode("");
    private static final String ARG_UNIT = StringDecoder.decode("");
    private static final String ARG_TARGET_WEIGHT = StringDecoder.decode("");
    @BindView(R.id.o1)
    TextView mTvNext;
    @BindView(R.id.jt)
    FPWeightView mCurWeightView;
    @BindView(R.id.ju)
    FPWeightView mTargetView;
    @BindView(R.id.p2)
    TextView mTvUse;
    private WeightSelectionListener listener;
    private int gender;
    private float currentWeight;
    private float targetWeight;
    /**
     * Sets the next button's text and decides whether the terms line is built and shown.
     */
    private boolean showAgreement = true;
    private int unit = 0;

    public static UserWeightFragment newInstance(int gender, float currentWeight, int unit, float targetWeight, boolean showAgreement) {
        UserWeightFragment fragment = new UserWeightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GENDER, gender);
        args.putFloat(ARG_CURRENT_WEIGHT, currentWeight);
        args.putFloat(ARG_TARGET_WEIGHT, targetWeight);
        // This key has no constant; the read in onViewCreated must use the same key.
        args.putBoolean(StringDecoder.decode(""), showAgreement);
        args.putInt(ARG_UNIT, unit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.c7, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        gender = getArguments().getInt(ARG_GENDER);
        unit = getArguments().getInt(ARG_UNIT);
        // A current weight of 0 counts as unset, and then the stored target is ignored too. Gender
        // 1 starts at 70 and 60, gender 2 at 60 and 50, and any other gender keeps 0 for both.
        if (getArguments().getFloat(ARG_CURRENT_WEIGHT) != 0) {
            currentWeight = getArguments().getFloat(ARG_CURRENT_WEIGHT);
            targetWeight = getArguments().getFloat(ARG_TARGET_WEIGHT);
        } else {
            if (gender == 1) {
                currentWeight = 70;
                targetWeight = 60;
            } else if (gender == 2) {
                currentWeight = 60;
                targetWeight = 50;
            }
        }
        mCurWeightView.setTarget(currentWeight, unit);
        mTargetView.setTarget(targetWeight, unit);
        showAgreement = getArguments().getBoolean(StringDecoder.decode(""));
        mTvNext.setText(showAgreement ? R.string.g9 : R.string.g_);
        // The terms line is made visible only here; otherwise it keeps the visibility given by the
        // layout.
        if (showAgreement) {
            initJoinPoints();
            mTvUse.setVisibility(View.VISIBLE);
        }
        // Each view passes its new unit to the other, so a switch on either one is applied to
        // both.
        mCurWeightView.setOnWeightUnitChangeListener(unit -> syncTargetUnit(unit));
        mTargetView.setOnWeightUnitChangeListener(unit -> syncCurrentUnit(unit));
        mTvNext.setOnClickListener(v -> onNextClicked(v));
    }

    private void syncTargetUnit(int unit) {
        mTargetView.onUnitSelected(unit);
    }

    private void syncCurrentUnit(int unit) {
        mCurWeightView.onUnitSelected(unit);
    }

    private void onNextClicked(View view) {
        submitWeight();
    }

    private void initJoinPoints() {
        String userTermsAgreement = getString(R.string.k3);
        String userTerms = getString(R.string.k5);
        String privacyPolicyAndLink = getString(R.string.k2);
        String privacyPolicy = getString(R.string.hm);
        String termsPolicyOfUse = getString(R.string.k4);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // Because the pieces are appended in this order, each link's range is found by adding up
        // the lengths of the pieces before it.
        spannableString.append(userTermsAgreement).append(userTerms).append(privacyPolicyAndLink).append(privacyPolicy).append(termsPolicyOfUse);

        // The first link covers the second piece: with a 10-character first piece and an
        // 8-character second, the span runs from 10 to 18.
        int start = userTermsAgreement.length();
        int end = start + userTerms.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.dk)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The colour span only changes how the range looks; this clickable span over the same
        // range opens a text screen.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Navigator.openTextScreen(getContext(), StringDecoder.decode(""));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second link starts after the first three pieces and covers the fourth.
        start = userTermsAgreement.length() + userTerms.length() + privacyPolicyAndLink.length();
        end = start + privacyPolicy.length();
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),
                R.color.dk)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Navigator.openTextScreen(getContext(), StringDecoder.decode(""));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvUse.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        mTvUse.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface; otherwise the
        // weights are not reported.
        if (context instanceof WeightSelectionListener) listener = (WeightSelectionListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private void submitWeight() {
        currentWeight = mCurWeightView.getWeight();
        targetWeight = mTargetView.getWeight();
        // The unit comes from the current-weight view only, which relies on the cross-view sync to
        // keep the target view in the same unit.
        unit = mCurWeightView.getUnit();
        // In unit 1 both weights pass through BmiUtils.clampWeightKg before being reported; in
        // unit 0 the values go out as read.
        if (unit == 1) {
            currentWeight = BmiUtils.clampWeightKg(currentWeight);
            targetWeight = BmiUtils.clampWeightKg(targetWeight);
        }
        if (listener != null) listener.onWeightSelected(currentWeight, targetWeight, unit);
    }

    public interface WeightSelectionListener {
        void onWeightSelected(float currentWeight, float targetWeight, int unit);
    }
}
