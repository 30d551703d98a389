/*
 * Assigns UserWeightFragment's four bound fields from its inflated layout and sets them back to
 * null in unbind, which works only once.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPWeightView;

public class UserWeightFragment_ViewBinding implements Unbinder {
    private UserWeightFragment target;

    public UserWeightFragment_ViewBinding(UserWeightFragment target, View source) {
        this.target = target;

        // Each lookup throws, with its description string in the message, when the id is missing
        // or the view is not of the expected type.
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.o1, StringDecoder.decode(""), TextView.class);
        target.mCurWeightView = Utils.findRequiredViewAsType(source, R.id.jt, StringDecoder.decode(""), FPWeightView.class);
        target.mTargetView = Utils.findRequiredViewAsType(source, R.id.ju, StringDecoder.decode(""), FPWeightView.class);
        target.mTvUse = Utils.findRequiredViewAsType(source, R.id.p2, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        UserWeightFragment target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.mTvNext = null;
        target.mCurWeightView = null;
        target.mTargetView = null;
        target.mTvUse = null;
    }
}
