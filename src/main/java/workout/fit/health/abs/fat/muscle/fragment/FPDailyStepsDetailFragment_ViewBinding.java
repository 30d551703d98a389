/*
 * Binds FPDailyStepsDetailFragment's six display views and two arrow icons to its layout by id.
 * Taps on both arrows go to onViewClicked. The arrow views are kept so unbind can remove their
 * listeners, and unbind clears every fragment field the constructor set.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPRoundProgressView;

public class FPDailyStepsDetailFragment_ViewBinding implements Unbinder {
    private FPDailyStepsDetailFragment target;

    private View forwardView;
    private View backwardView;

    public FPDailyStepsDetailFragment_ViewBinding(final FPDailyStepsDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so a layout
        // mismatch fails at bind time.
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.n8, StringDecoder.decode(""), TextView.class);
        target.tvCalories = Utils.findRequiredViewAsType(source, R.id.mt, StringDecoder.decode(""), TextView.class);
        target.stepProgress = Utils.findRequiredViewAsType(source, R.id.l9, StringDecoder.decode(""), FPRoundProgressView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.o9, StringDecoder.decode(""), TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.op, StringDecoder.decode(""), TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.n5, StringDecoder.decode(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.g9, StringDecoder.decode(""));
        // castView checks that the found view is an ImageView. The same object is stored in the
        // fragment and wired for clicks, which lets onViewClicked compare the clicked view with
        // ivForward by identity.
        target.ivForward = Utils.castView(view, R.id.g9, StringDecoder.decode(""), ImageView.class);
        forwardView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a double tap makes one navigation call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fv, StringDecoder.decode(""));
        target.ivBackward = Utils.castView(view, R.id.fv, StringDecoder.decode(""), ImageView.class);
        backwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FPDailyStepsDetailFragment target = this.target;
        // Throws on a second unbind, since the first call clears target.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.tvDistance = null;
        target.tvCalories = null;
        target.stepProgress = null;
        target.tvProgress = null;
        target.tvTarget = null;
        target.tvDate = null;
        target.ivForward = null;
        target.ivBackward = null;

        // Removing the listeners stops the arrows from calling into the fragment after it has been
        // unbound.
        forwardView.setOnClickListener(null);
        forwardView = null;
        backwardView.setOnClickListener(null);
        backwardView = null;
    }
}
