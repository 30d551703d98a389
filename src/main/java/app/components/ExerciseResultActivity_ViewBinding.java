/*
 * Binding class that connects ExerciseResultActivity's annotated fields and click handler to views
 * found under a given root view, and undoes all of it in unbind. The constructor looks up each of
 * the seven fields by id with a required-view lookup. It then installs debouncing listeners on two
 * buttons; both forward to target.onClick, which tells them apart by view id. unbind may be called
 * only once.
 */
package app.components;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class ExerciseResultActivity_ViewBinding implements Unbinder {
    private ExerciseResultActivity target;
    /**
     * Kept so unbind can detach the listener from this view.
     */
    private View closeButton;
    private View saveButton;

    public ExerciseResultActivity_ViewBinding(final ExerciseResultActivity target, View source) {
        this.target = target;

        // Required lookups throw when the id is missing or the view has another type, instead of
        // leaving the field null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mx, StringDecoder.decode(""), TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.mk, StringDecoder.decode(""), TextView.class);
        target.mTvKcal = Utils.findRequiredViewAsType(source, R.id.np, StringDecoder.decode(""), TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.ot, StringDecoder.decode(""), TextView.class);
        target.mLlAdContainer = Utils.findRequiredViewAsType(source, R.id.h9, StringDecoder.decode(""), LinearLayout.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ag, StringDecoder.decode(""), FrameLayout.class);

        View v = Utils.findRequiredView(source, R.id.fu, StringDecoder.decode(""));
        this.closeButton = v;
        // Debouncing drops rapid repeat clicks, so a double tap reaches onClick once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        v = Utils.findRequiredView(source, R.id.n_, StringDecoder.decode(""));
        this.saveButton = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ExerciseResultActivity activity = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (activity == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        this.target = null;

        activity.mTvTitle = null;
        activity.mTvContent = null;
        activity.mTvAction = null;
        activity.mTvKcal = null;
        activity.mTvTime = null;
        activity.mLlAdContainer = null;
        activity.mAdView = null;

        // Listeners are cleared so the views no longer hold references back to the activity.
        closeButton.setOnClickListener(null);
        closeButton = null;

        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
