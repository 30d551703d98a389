/*
 * Binds ResultActivity's view fields to views found by id under a given root, and clears them
 * again on unbind. The constructor fails on a missing or wrongly typed view through the
 * required-view helpers, and unbind may run only once.
 */
package app.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class ResultActivity_ViewBinding implements Unbinder {
    private ResultActivity target;

    public ResultActivity_ViewBinding(ResultActivity target, View source) {
        this.target = target;

        // mIvBack is a plain View, so it needs no type check; the other views are checked against
        // their declared field types.
        target.mIvBack = Utils.findRequiredView(source, R.id.fu, StringDecoder.decode(""));
        target.mIvDone = Utils.findRequiredViewAsType(source, R.id.g2, StringDecoder.decode(""), ImageView.class);
        target.mTvDone = Utils.findRequiredViewAsType(source, R.id.na, StringDecoder.decode(""), TextView.class);
        target.mFlAdView = Utils.findRequiredViewAsType(source, R.id.e7, StringDecoder.decode(""), ViewGroup.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ag, StringDecoder.decode(""), WKBaseMaterialViewCompat.class);
        target.mTvGreat = Utils.findRequiredViewAsType(source, R.id.nl, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        ResultActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        // Nulling the fields lets the activity release its views after unbind.
        target.mIvBack = null;
        target.mIvDone = null;
        target.mTvDone = null;
        target.mFlAdView = null;
        target.mAdView = null;
        target.mTvGreat = null;
    }
}
