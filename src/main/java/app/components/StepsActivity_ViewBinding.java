/*
 * Connects StepsActivity's pager and tab fields and its back view to the inflated layout, and
 * disconnects them again. The constructor assigns the two views by id and checked type, and wires
 * the back view to onViewClicked through a debouncing listener. unbind detaches that listener and
 * clears every reference. A second unbind throws because the target has already been cleared.
 */
package app.components;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class StepsActivity_ViewBinding implements Unbinder {
    private StepsActivity target;
    /**
     * The back view is kept here so unbind can remove its click listener later.
     */
    private View backView;

    public StepsActivity_ViewBinding(final StepsActivity stepsActivity, View view) {
        this.target = stepsActivity;
        stepsActivity.vpSteps = (ViewPager) Utils.findRequiredViewAsType(view, R.id.py, StringDecoder.decode(""), ViewPager.class);
        stepsActivity.tlTabs = (TabLayout) Utils.findRequiredViewAsType(view, R.id.m8, StringDecoder.decode(""), TabLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.ge, StringDecoder.decode(""));
        this.backView = findRequiredView;
        // DebouncingOnClickListener drops repeated taps that come in quick succession, so a double
        // tap does not call onViewClicked twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                stepsActivity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        StepsActivity stepsActivity = this.target;
        if (stepsActivity == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;
        stepsActivity.vpSteps = null;
        stepsActivity.tlTabs = null;
        // Clearing the listener drops its captured reference to the activity held by the view.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
