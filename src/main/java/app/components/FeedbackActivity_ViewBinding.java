/*
 * Binds the title field of FeedbackActivity and gives three views a click listener, each
 * forwarding to target.onClick. DebouncingOnClickListener drops rapid repeat clicks, so one burst
 * of taps does not, for example, finish the screen and open a text screen together. A reference to
 * each clickable view is kept so unbind can remove its listener.
 */
package app.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept only so unbind can reach this view again and detach its listener.
     */
    private View viewBack;

    private View viewOpenText;

    private View viewOpenOtherText;

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        // One local variable is reused for each lookup; each listener still gets the click's own
        // View, from which onClick reads the id.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
        view = Utils.findRequiredView(source, R.id.fu, StringDecoder.decode(""));
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.o8, StringDecoder.decode(""));
        this.viewOpenText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.p3, StringDecoder.decode(""));
        this.viewOpenOtherText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.mTvTitle = null;

        // Removing the listeners stops clicks from calling the activity once it is unbound, and
        // dropping the view references lets the views be released.
        this.viewBack.setOnClickListener(null);
        this.viewBack = null;
        this.viewOpenText.setOnClickListener(null);
        this.viewOpenText = null;
        this.viewOpenOtherText.setOnClickListener(null);
        this.viewOpenOtherText = null;
    }
}
