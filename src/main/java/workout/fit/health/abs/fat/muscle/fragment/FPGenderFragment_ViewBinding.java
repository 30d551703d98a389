/*
 * Looks up FPGenderFragment's two icons and three labels by id and stores them in its fields;
 * unbind clears them and throws if called a second time. No click listeners are set here, since
 * the fragment sets them itself in onViewCreated.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPGenderFragment_ViewBinding implements Unbinder {
    private FPGenderFragment target;

    public FPGenderFragment_ViewBinding(FPGenderFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type.
        target.mIvMale = Utils.findRequiredViewAsType(source, R.id.gg, StringDecoder.decode(""), ImageView.class);
        target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.g7, StringDecoder.decode(""), ImageView.class);
        target.mTvMale = Utils.findRequiredViewAsType(source, R.id.ny, StringDecoder.decode(""), TextView.class);
        target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.nj, StringDecoder.decode(""), TextView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.o1, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        FPGenderFragment target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.mIvMale = null;
        target.mIvFemale = null;
        target.mTvMale = null;
        target.mTvFemale = null;
        target.mTvNext = null;
    }
}
