/*
 * Binds the title and list views of CourseListActivity and routes clicks on the back view to its
 * onClick. unbind undoes all of this.
 */
package app.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class CourseListActivity_ViewBinding implements Unbinder {
    private CourseListActivity target;
    /**
     * Kept so unbind can detach the listener, since the back view has no field on the activity.
     */
    private View backView;

    public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.j8, StringDecoder.decode(""), RecyclerView.class);
        backView = Utils.findRequiredView(source, R.id.fu, StringDecoder.decode(""));
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so a fast double tap does not call finish twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CourseListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;

        // The listener reaches the activity through target, so it is removed before the reference
        // is dropped.
        backView.setOnClickListener(null);
        backView = null;
    }
}
