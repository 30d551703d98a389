/*
 * A themed AppCompatDialog that asks whether to quit an exercise. Its window size and content are
 * set in the constructor. Two of its three views cancel the dialog. The confirm view only calls
 * the listener given through setListener, and without a listener it does nothing and the dialog
 * stays open.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.core.ScreenUtils;

import workout.fit.health.abs.fat.muscle.R;

public class ExerciseQuitDialog extends AppCompatDialog {

    private OnConfirmListener listener;

    public ExerciseQuitDialog(Context context) {
        super(context, R.style.o4);
        setupWindow();
    }

    private void setupWindow() {
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is the screen width minus 64 dp, which leaves a 32 dp margin on each side, for
        // example 1080 px − 192 px = 888 px at density 3.
        params.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dpToPx(64.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // The content has to be set before ButterKnife.bind(this), because the binding looks up
        // views in the dialog's content.
        setContentView(R.layout.bx);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.fy, R.id.o_, R.id.my})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.fy:
                cancel();
                break;
            case R.id.o_:
                // Confirm does not dismiss the dialog itself, so the listener decides whether to
                // close it.
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.my:
                cancel();
                break;
        }
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
