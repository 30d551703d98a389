/*
 * A centered reminder dialog with close, record and continue views, used as a DialogFragment. The
 * caller supplies an optional ReminderListener through setListener. Close and record both dismiss
 * through dismissDialog(true), and record then calls onRecord. Continue dismisses directly and
 * then calls onContinue. Close notifies no one. In onStart the window gets a transparent
 * background and a width of the screen minus 40 dp. When the view is created, it also builds a
 * string from the app id, TAG and the current time, and passes it to HashUtils.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.AppHolder;
import app.core.ScreenUtils;
import app.core.HashUtils;

import workout.fit.health.abs.fat.muscle.R;

public class ExitReminderDialog extends DialogFragment {

    private static final String TAG = "ExitReminderDialog";
    @BindView(R.id.fy)
    View mIvClose;
    @BindView(R.id.ob)
    View mTvRecord;
    @BindView(R.id.my)
    View mTvContinue;
    @BindView(R.id.h4)
    View mLine;
    @BindView(R.id.ag)
    ViewGroup mAdView;
    private View rootView;
    /**
     * Optional callback; each click handler checks it for null before calling it.
     */
    private ReminderListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the content view is set, as the window requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.bp, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mIvClose.setOnClickListener(this::onCloseClick);
        mTvRecord.setOnClickListener(this::onRecordClick);
        mTvContinue.setOnClickListener(this::onContinueClick);
        String seed = AppHolder.services.getAppId() + TAG + System.currentTimeMillis();
        HashUtils.instance.digestHex(seed);
    }

    private void onCloseClick(View v) {
        // Close shares its path with record but calls no listener method.
        dismissDialog(true);
    }

    private void onRecordClick(View v) {
        // The dialog is dismissed first and the listener runs afterwards, so onRecord can show
        // other UI without this dialog on top.
        dismissDialog(true);
        if (listener != null) {
            listener.onRecord();
        }
    }

    private void onContinueClick(View v) {
        // Continue calls dismiss() directly, which has the same effect as dismissDialog.
        dismiss();
        if (listener != null) {
            listener.onContinue();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Width is the screen width minus 40 dp; for example, at density 3 on a 1080 px screen
        // that is 1080 − 120 = 960 px.
        params.width = getResources().getDisplayMetrics().widthPixels - ScreenUtils.dpToPx(40.0F);
        window.setAttributes(params);
    }

    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    public void dismissDialog(boolean isExit) {
        dismiss();
    }

    /**
     * Callback for the two actions that continue past this dialog; close has no callback.
     */
    public interface ReminderListener {
        void onRecord();

        void onContinue();
    }
}
