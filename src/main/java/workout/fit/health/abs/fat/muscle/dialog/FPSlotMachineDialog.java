/*
 * A full-width dialog that shows a slot machine and spins it when the start text is tapped.
 * ButterKnife binds the two views when the view is inflated. A tap hides the start text and starts
 * the spin. When the spin view reports its end, the dialog waits one second, dismisses itself and
 * then calls the listener, if one was set.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.Analytics;
import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.SlotMacView;

public class FPSlotMachineDialog extends DialogFragment {
    @BindView(R.id.kn)
    SlotMacView mSlotView;
    @BindView(R.id.om)
    TextView mTvStart;
    private SlotMacView.OnSlotEndListener slotListener;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is added to the dialog
        // window, so this runs ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.br, null);
        // ButterKnife looks up FPSlotMachineDialog_ViewBinding and fills mSlotView and mTvStart
        // from rootView, so the views are only usable after this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        mTvStart.setOnClickListener(v -> startSpin(v));
        Analytics.trackEvent(StringDecoder.decode(""));
    }

    public void setSlotListener(SlotMacView.OnSlotEndListener slotListener) {
        this.slotListener = slotListener;
    }

    /**
     * Hiding the start text means the spin cannot be started again from this dialog while it runs.
     */
    private void startSpin(View v) {
        Analytics.trackEvent(StringDecoder.decode(""));
        mTvStart.setVisibility(View.GONE);
        mSlotView.startSpin(() -> {
            delayFinish();
        });
    }

    private void delayFinish() {
        // The Handler is tied to the looper of the calling thread, and the finish step runs 1000
        // ms after the spin-end callback.
        new Handler().postDelayed(() -> onSpinFinished(), 1000);
    }

    /**
     * The dialog is dismissed before the listener runs, so whatever the listener opens next does
     * not appear under this dialog.
     */
    private void onSpinFinished() {
        dismiss();
        if (slotListener != null) {
            slotListener.onSlotEnd();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.fu);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The width is set to the full display width in pixels and the height fills the parent; a
        // dimAmount of 0 leaves the content behind undarkened.
        layoutParams.width = this.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        layoutParams.dimAmount = 0.0f;
        window.setAttributes(layoutParams);
    }

}
