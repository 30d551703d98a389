/*
 * Binds FPStepsDetailFragment's fields to views in its inflated layout and wires both arrow images
 * to the fragment's onViewClicked. unbind undoes all of it. The constructor must run before the
 * fragment uses any bound field, and unbind works only once.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPStepsDetailFragment_ViewBinding implements Unbinder {
    private FPStepsDetailFragment target;

    /**
     * Kept so that unbind can still detach the click listeners after the target's fields are
     * nulled.
     */
    private View forwardView;
    private View backwardView;

    public FPStepsDetailFragment_ViewBinding(final FPStepsDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is of another type; the description
        // string is used only in that error message.
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.n8, StringDecoder.decode(""), TextView.class);
        target.tvCalories = Utils.findRequiredViewAsType(source, R.id.mt, StringDecoder.decode(""), TextView.class);
        target.bcSteps = Utils.findRequiredViewAsType(source, R.id.b0, StringDecoder.decode(""), BarChart.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.n5, StringDecoder.decode(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.g9, StringDecoder.decode(""));
        target.ivForward = Utils.castView(view, R.id.g9, StringDecoder.decode(""), ImageView.class);
        forwardView = view;
        // The debouncing listener ignores a click that follows too closely on one already handled,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fv, StringDecoder.decode(""));
        target.ivBackward = Utils.castView(view, R.id.fv, StringDecoder.decode(""), ImageView.class);
        backwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FPStepsDetailFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.tvDistance = null;
        target.tvCalories = null;
        target.bcSteps = null;
        target.tvDate = null;
        target.ivForward = null;
        target.ivBackward = null;

        // Removing the listeners stops the views from keeping a reference back to the fragment.
        forwardView.setOnClickListener(null);
        forwardView = null;
        backwardView.setOnClickListener(null);
        backwardView = null;
    }
}
