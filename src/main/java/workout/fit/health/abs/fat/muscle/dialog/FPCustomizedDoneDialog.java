/*
 * Shows a full-screen, undimmed result dialog whose content depends on a status set through
 * setStatus before display. When the view is created it marks the trial as started and fills the
 * views. For status 7 it shows the background images, styled result text and a looping light
 * animation; for any other status it hides those images and shows plain text with a different
 * image. The close image dismisses the dialog, and onDismiss stops the animation. An analytics
 * event reports a value chosen by whether the status is 7.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.Analytics;
import app.core.TrialManager;
import app.core.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;

public class FPCustomizedDoneDialog extends DialogFragment {
    private View rootView;
    @BindView(R.id.fw)
    ImageView mIvBgLight;
    @BindView(R.id.fy)
    ImageView mIvClose;
    @BindView(R.id.oy)
    TextView mTvResult;
    @BindView(R.id.gk)
    ImageView mIvBg;
    @BindView(R.id.gj)
    ImageView mIvResult;

    /**
     * Only 7 is treated specially; the default 0 and every other value take the plain branch in
     * updateView.
     */
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.bo, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The trial flag is set every time the view is created, whatever the status.
        TrialManager.getInstance().setTrialStarted(true);
        updateView();
        mIvClose.setOnClickListener(this::onCloseClick);
        reportEvent();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window is given a color background, the full screen width, match-parent height and
        // zero dim, so the content behind is not darkened.
        window.setBackgroundDrawableResource(R.color.fu);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The field is checked because onDismiss can run before the views are bound.
        if (mIvBgLight != null) {
            // Stops the looping light animation, which startAnimation in updateView left running.
            mIvBgLight.clearAnimation();
        }
    }

    private void updateView() {
        if (status == 7) {
            mIvBg.setVisibility(View.VISIBLE);
            mIvBgLight.setVisibility(View.VISIBLE);
            mTvResult.setText(buildResultText());
            mIvResult.setImageResource(R.drawable.jc);
            // The loaded animation is null-checked before use; if it is null the light image stays
            // visible but does not move.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.y);
            // A linear interpolator keeps the animation at a constant rate with no easing at the
            // ends.
            LinearInterpolator lin = new LinearInterpolator();
            if (animation != null) {
                animation.setInterpolator(lin);
                mIvBgLight.startAnimation(animation);
            }
        } else {
            mIvBg.setVisibility(View.GONE);
            mIvBgLight.setVisibility(View.GONE);
            mTvResult.setText(getString(R.string.df));
            mIvResult.setImageResource(R.drawable.jd);
        }
    }

    private SpannableString buildResultText() {
        String text = getString(R.string.da);
        SpannableString spannableString = new SpannableString(text);
        // The styled range is found from the last occurrence of the decoded marker, so an earlier
        // copy of the marker in the text is ignored.
        int index = text.lastIndexOf(StringDecoder.decode(""));
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Bold and the 18 dp size cover the four characters from index+4 up to index+8, exclusive;
        // for example, with the marker at 10, characters 14 to 17 are styled.
        spannableString.setSpan(boldSpan, index + 4, index + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(18, true), index + 4, index + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void reportEvent() {
        Map<String, Object> eventParams = new HashMap<>();
        // The status decides between two decoded values: 7 picks the first literal and any other
        // status picks the second.
        eventParams.put(StringDecoder.decode(""), StringDecoder.decode(status == 7 ? "" : ""));
        Analytics.trackEventWithParams(StringDecoder.decode(""), eventParams);
    }

}
