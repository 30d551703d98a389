/*
 * Connects GoalEditActivity's view fields to the views of its inflated layout, and disconnects
 * them again. The constructor looks up each required view by resource id, checks its type and
 * assigns it to the matching activity field. unbind clears the binding's target and every one of
 * those fields. A binding is therefore usable for one bind-unbind cycle.
 */
package app.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class GoalEditActivity_ViewBinding implements Unbinder {
    private GoalEditActivity target;

    public GoalEditActivity_ViewBinding(GoalEditActivity goalEditActivity, View view) {
        this.target = goalEditActivity;
        // findRequiredViewAsType fails if the id is missing from the layout or the view is not of
        // the given class, so a layout change shows up here at bind time.
        goalEditActivity.mIvBack = (ImageView) Utils.findRequiredViewAsType(view, R.id.fu, StringDecoder.decode(""), ImageView.class);
        goalEditActivity.mTvTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.ox, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvCurWeight = (TextView) Utils.findRequiredViewAsType(view, R.id.mz, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvCurWeightTime = (TextView) Utils.findRequiredViewAsType(view, R.id.n0, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvTargetWeight = (TextView) Utils.findRequiredViewAsType(view, R.id.os, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvOriginWeight = (TextView) Utils.findRequiredViewAsType(view, R.id.o6, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvOriginWeightTime = (TextView) Utils.findRequiredViewAsType(view, R.id.o7, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvChangeWeight = (TextView) Utils.findRequiredViewAsType(view, R.id.mv, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvChangeWeightDay = (TextView) Utils.findRequiredViewAsType(view, R.id.mw, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvRecord = (TextView) Utils.findRequiredViewAsType(view, R.id.ob, StringDecoder.decode(""), TextView.class);
        goalEditActivity.mTvReset = (TextView) Utils.findRequiredViewAsType(view, R.id.oe, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        GoalEditActivity goalEditActivity = this.target;
        // target is cleared below, so a second unbind call takes this branch and throws.
        if (goalEditActivity == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;
        // Nulling the fields drops the activity's references to the view hierarchy after unbind.
        goalEditActivity.mIvBack = null;
        goalEditActivity.mTvTitle = null;
        goalEditActivity.mTvCurWeight = null;
        goalEditActivity.mTvCurWeightTime = null;
        goalEditActivity.mTvTargetWeight = null;
        goalEditActivity.mTvOriginWeight = null;
        goalEditActivity.mTvOriginWeightTime = null;
        goalEditActivity.mTvChangeWeight = null;
        goalEditActivity.mTvChangeWeightDay = null;
        goalEditActivity.mTvRecord = null;
        goalEditActivity.mTvReset = null;
    }
}
