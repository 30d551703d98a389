/*
 * Offers an extra sign-in reward in a centered dialog. When the view is created it logs an event.
 * The button posts an ExtraSignRewardEvent carrying the current type through EventBusHelper, logs
 * a second event and dismisses. Close dismisses silently. onDismiss logs a third event on every
 * dismissal, whichever path caused it. Every event goes through trackEvent, which attaches the
 * type and a value chosen by whether the stored count equals 1. Call setType before the dialog is
 * shown, because the first event and the posted reward both read it; otherwise it is 0.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.ScreenUtils;
import app.core.ExtraSignRewardEvent;
import app.core.HealthRepository;
import app.core.EventBusHelper;
import app.core.StringDecoder;
import app.core.Analytics;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;

public class ExsignReminderDialog extends DialogFragment {
    @BindView(R.id.fy)
    ImageView mIvClose;
    @BindView(R.id.ce)
    ViewGroup mExsignBtn;
    /**
     * Supplied by setType; included in every analytics event and in the posted reward event, and 0
     * if never set.
     */
    private int type;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.bq, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Logged as soon as the dialog's view exists, which is before any click, so type has to be
        // set before showing.
        trackEvent(StringDecoder.decode(""));
        mIvClose.setOnClickListener(this::onCloseClick);
        mExsignBtn.setOnClickListener(this::onExsignClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onExsignClick(View v) {
        // The reward event is posted before dismiss, so subscribers get it while the dialog is
        // still attached.
        EventBusHelper.getInstance().post(new ExtraSignRewardEvent(type));
        trackEvent(StringDecoder.decode(""));
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(40.0F);
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for both close and reward dismissals, so a reward click produces two events: the
        // click event and this one.
        trackEvent(StringDecoder.decode(""));
    }

    public void setType(int type) {
        this.type = type;
    }

    private void trackEvent(String value) {
        Map<String, Object> params = new HashMap<>();
        // The stored count is compared with exactly 1; any other count, including 0, selects the
        // second value.
        params.put(StringDecoder.decode(""), HealthRepository.getInstance().getStoredCount() == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), type);
        Analytics.trackEventWithParams(value, params);
    }
}
