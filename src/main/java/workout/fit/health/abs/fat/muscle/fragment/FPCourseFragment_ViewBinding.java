/*
 * Connects FPCourseFragment's fields and clicks to its inflated layout; the ButterKnife.bind call
 * in that fragment creates this binding. The constructor looks up the pager and both RecyclerViews
 * by id and stores them in the fragment. It then routes three clickable views to the fragment's
 * onClick. unbind later clears the same fields and listeners, and it can do so only once.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPBannerViewPager;

public class FPCourseFragment_ViewBinding implements Unbinder {
    private FPCourseFragment target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;

    public FPCourseFragment_ViewBinding(final FPCourseFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails at bind time instead of later.
        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.aw, StringDecoder.decode(""), FPBannerViewPager.class);
        target.mRecyclerViewTarget = Utils.findRequiredViewAsType(source, R.id.j_, StringDecoder.decode(""), RecyclerView.class);
        target.mRecyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.j9, StringDecoder.decode(""), RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.eb, StringDecoder.decode(""));
        firstClickView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.e9, StringDecoder.decode(""));
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.e6, StringDecoder.decode(""));
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FPCourseFragment target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        // Nulling the fields lets the fragment drop its references to views that are no longer
        // shown.
        target.mBannerViewPager = null;
        target.mRecyclerViewTarget = null;
        target.mRecyclerViewCourse = null;

        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
    }
}
