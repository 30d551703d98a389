/*
 * Looks up the four views UserHeightFragment uses in its inflated layout, assigns them to its
 * fields, and clears those fields again in unbind. No listeners are set here; the fragment wires
 * its own in onViewCreated.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPScrollWheelView;

public class UserHeightFragment_ViewBinding implements Unbinder {
    private UserHeightFragment target;

    public UserHeightFragment_ViewBinding(UserHeightFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type.
        target.mIvModel = Utils.findRequiredViewAsType(source, R.id.gh, StringDecoder.decode(""), ImageView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.o1, StringDecoder.decode(""), TextView.class);
        target.mWheelHeight = Utils.findRequiredViewAsType(source, R.id.q_, StringDecoder.decode(""), FPScrollWheelView.class);
        target.mWheelUnit = Utils.findRequiredViewAsType(source, R.id.qa, StringDecoder.decode(""), FPScrollWheelView.class);
    }

    @Override
    public void unbind() {
        UserHeightFragment target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.mIvModel = null;
        target.mTvNext = null;
        target.mWheelHeight = null;
        target.mWheelUnit = null;
    }
}
