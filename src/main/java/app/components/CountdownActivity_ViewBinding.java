/*
 * Looks up the six views of CountdownActivity by id and stores them in its fields;
 * findRequiredView throws when an id is missing from the layout. unbind sets every field back to
 * null.
 */
package app.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class CountdownActivity_ViewBinding implements Unbinder {
    private CountdownActivity target;

    public CountdownActivity_ViewBinding(CountdownActivity target, View source) {
        this.target = target;

        target.mIvBack = Utils.findRequiredView(source, R.id.fu, StringDecoder.decode(""));
        target.mTvSedentary = Utils.findRequiredView(source, R.id.oi, StringDecoder.decode(""));
        // The AsType variant also casts the view, failing if it is not an ImageView.
        target.mLottieAnim = Utils.findRequiredViewAsType(source, R.id.kd, StringDecoder.decode(""), ImageView.class);
        target.mTvSlogan = Utils.findRequiredView(source, R.id.ol, StringDecoder.decode(""));
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.ot, StringDecoder.decode(""), TextView.class);
        target.mTvAction = Utils.findRequiredViewAsType(source, R.id.mk, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        CountdownActivity target = this.target;
        // target is set to null just below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        target.mIvBack = null;
        target.mTvSedentary = null;
        target.mLottieAnim = null;
        target.mTvSlogan = null;
        target.mTvTime = null;
        target.mTvAction = null;
    }
}
